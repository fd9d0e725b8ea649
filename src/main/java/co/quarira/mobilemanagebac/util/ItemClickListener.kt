/*
 * Generic callback that is handed the clicked item, typed by T.
 */
package co.quarira.mobilemanagebac.util

interface ItemClickListener<T> {
    fun onClick(item: T)
}
