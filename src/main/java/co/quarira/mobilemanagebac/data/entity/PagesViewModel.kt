/*
 * Keeps an ordered stack of routes, each with a unique id and an optional tag, and supports
 * append, insert, replace, trim and lookup by position, id, tag or route. Replacing an entry keeps
 * its id and tag, so an id names a slot while its route changes.
 */
package co.quarira.mobilemanagebac.data.entity

import androidx.lifecycle.ViewModel
import co.quarira.mobilemanagebac.util.TLRoute
import java.net.URI

class PagesViewModel : ViewModel() {

    /**
     * Starts at 1 and only grows, so ids are never reused, even after a removal or a clear.
     */
    private var nextValue = 1L

    private val items = ArrayList<StackEntry>()

    // Actions

    fun getItemById(itemId: Long) = items.first { it.id == itemId }.route

    fun getItemAt(position: Int) = items[position].route

    fun getTagAt(position: Int) = items[position].tag

    fun itemId(position: Int) = items[position].id

    fun topTag() = if (items.size > 0) items.last().tag else null

    fun hasTag(tag: String) = items.any { it.tag == tag }

    fun last(): TLRoute? = if (items.size > 0) items.last().route else null

    fun contains(itemId: Long) = items.any { it.id == itemId }

    fun append(route: TLRoute) {
        items.add(StackEntry(nextValue++, route, null))
    }

    fun insertAt(position: Int, route: TLRoute) {
        items.add(position, StackEntry(nextValue++, route, null))
    }

    fun replaceLast(route: TLRoute) {
        // On an empty stack the position becomes 0, which fails the size check in replace and
        // falls through to append.
        replace(maxOf(items.size - 1, 0), route)
    }

    fun replace(position: Int, route: TLRoute) {
        if (items.size > position) {
            val entry = StackEntry(
                id = items[position].id,
                route = route,
                tag = items[position].tag,
            )
            items.removeAt(position)
            items.add(position, entry)
        } else append(route)
    }

    fun trimAfter(position: Int, onRemove: (String) -> Unit) {
        // Walks backward from the end so that each removal leaves the indices still to visit
        // unchanged; index 0 is never removed, so a position of -1 still keeps the first entry.
        for (i in items.size - 1 downTo maxOf(position + 1, 1)) {
            items[i].tag?.let(onRemove)
            items.removeAt(i)
        }
    }

    fun clear() {
        items.clear()
    }

    fun setTag(route: TLRoute, tag: String) {
        for (entry in items) {
            if (entry.tag != null) continue
            if (route == entry.route) {
                entry.tag = tag
                break
            }
        }
    }

    /**
     * Matches on type, host and path only, ignoring the query; a malformed or null href throws,
     * and the lookup then yields null.
     */
    fun lastPositionWithRoute(route: TLRoute) = try {
        items.findLast { item ->
            item.route.type == route.type
                    && item.route.uri?.host == route.uri?.host
                    && URI(item.route.href).path.equals(route.uri?.path)
        }?.let { items.indexOf(it) }
    } catch (_: Exception) {
        null
    }

    fun removeAt(position: Int) = items.removeAt(position)

    fun createIdSnapshot() = (0 until size).map { itemId(it) }

    // Properties

    val size get() = items.size

}
