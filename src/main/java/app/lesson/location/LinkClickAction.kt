/*
 * Binds one location item to a click callback, so invoking it with no arguments calls the callback
 * with that item.
 */
package app.lesson.location

import app.evderel.data.EvdeRelLocationItem

class LinkClickAction(
    val onClick: (EvdeRelLocationItem) -> Unit,
    val item: EvdeRelLocationItem
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
