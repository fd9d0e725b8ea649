/*
 * Callback for a page cell's adapter position and new checked state after a tap.
 */
package co.quarira.mobilemanagebac.ui.scan.adapter

interface SelectListener {
    fun onSelected(pos: Int, selected: Boolean)
}
