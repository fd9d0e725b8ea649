/*
 * A UiEvent carrying the MenuItemEntity list for an add-resource menu.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.viewModel

import app.base.UiEvent
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity

data class ShowAddResourceMenuEvent(val itemList: List<MenuItemEntity>) : UiEvent
