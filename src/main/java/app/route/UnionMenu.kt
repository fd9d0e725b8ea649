/*
 * UI event with a union's name, id and role plus menu items; items shows the passed ArrayList as a
 * read-only List without copying it.
 */
package app.route

import app.base.UiEvent
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity

internal class UnionMenu(
    val unionName: String,
    val unionId: String,
    val role : String,
    items: ArrayList<MenuItemEntity>
) : UiEvent {
    private val _items = items
    val items: List<MenuItemEntity> get() = _items
}
