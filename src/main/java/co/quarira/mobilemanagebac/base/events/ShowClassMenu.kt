/*
 * UiEvent carrying a titled list of MenuItemEntity entries, an optional chosen item, and union and
 * role strings.
 */
package co.quarira.mobilemanagebac.base.events

import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import app.base.UiEvent

data class ShowClassMenu(
    val title: String,
    val chosenItem: String?,
    val unionId: String,
    val role: String,
    val union: String,
    val menu: List<MenuItemEntity>
) : UiEvent
