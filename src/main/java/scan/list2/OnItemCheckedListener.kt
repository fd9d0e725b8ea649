/*
 * Callback receiving a list position and its new checked state.
 */
package scan.list2

interface OnItemCheckedListener {
    fun onItemChecked(position: Int, isChecked: Boolean)
}
