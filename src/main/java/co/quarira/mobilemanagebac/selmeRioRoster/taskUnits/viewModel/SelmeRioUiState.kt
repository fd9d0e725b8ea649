/*
 * Immutable screen state for a tabbed page. The short constructor builds the starting value, and
 * later changes come through copy.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity

data class SelmeRioUiState(
    val className: String?,
    val title: String,
    val filterVisible: Boolean,
    val filterSelected: Boolean,
    val showActionMenu: Boolean,
    val chosenTabIndex: Int,
    val menuItems: List<MenuEntity>?
) : UiState {

    /**
     * Starts with no class name or menu items, the action menu hidden, and tab 0 chosen.
     */
    constructor(
        title: String,
        filterVisible: Boolean = true,
        filterSelected: Boolean = false
    ) : this(null, title, filterVisible, filterSelected, false, 0, null)

}
