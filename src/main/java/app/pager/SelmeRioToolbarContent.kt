/*
 * Fills the toolbar row with up to three icon buttons, left to right: the class menu button
 * always, the filter button when the state makes it visible, and the action-menu button when
 * enabled.
 */
package app.pager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.TaskUnitsCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioUiState

class SelmeRioToolbarContent(private val callbacks: TaskUnitsCallbacks, private val state: SelmeRioUiState) {
    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        IconButton(callbacks.onClassMenu, content = ToolbarIcons.menuIcon)
        if (state.filterVisible) { IconButton(callbacks.onFilter) { SelmeRioMenuIconContent(state)() } }
        if (state.showActionMenu) IconButton(callbacks.onActionMenu, content = ToolbarIcons.moreIcon)
    }
}
