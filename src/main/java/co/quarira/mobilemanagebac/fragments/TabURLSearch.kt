/*
 * Result of a subtitle href search: tab index and exact-match flag.
 */
package co.quarira.mobilemanagebac.fragments

data class TabURLSearch(
    val idx: Int,
    val exactMatch: Boolean
)
