/*
 * Callback for a click on a list row, giving the row's position and its item.
 */
package co.quarira.mobilemanagebac.adapter.listener

interface OnItemClickListener<T> {
    fun onClick(pos: Int, item: T)
}
