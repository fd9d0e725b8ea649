/*
 * Receives a row tap with the row's adapter position and its new check state.
 */
package co.quarira.mobilemanagebac.ui.activities.scan.adapter

interface SelectListener {
    fun onSelected(pos: Int,selected :Boolean)
}
