/*
 * Tab URL search result: index and whether the match was exact.
 */
package co.quarira.mobilemanagebac.ui.fragments

data class TabURLSearch(val idx: Int, val exactMatch: Boolean)
