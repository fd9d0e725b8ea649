package utils

/**
 * A copy of list with every element equal to oldItem replaced by newItem; the list itself is left
 * unchanged.
 */
fun <T> replaceItem(oldItem: T, newItem: T, list: List<T>): List<T> =
    list.map { if (it == oldItem) newItem else it }
