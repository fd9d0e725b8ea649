/*
 * Builds the screen inside FariaTheme as a header column, holding the toolbar and tab row on the
 * theme background, followed by the ViewPager2 filling the remaining space. Display values come
 * from the ui state and user actions are forwarded through the callbacks.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager2.widget.ViewPager2
import app.deadline.compose.ToolbarFaria
import app.ui.components.TabRow
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.TaskUnitsCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioUiState

@Composable
fun SelmeRioContent(uiState: SelmeRioUiState, callbacks: TaskUnitsCallbacks, pager: ViewPager2?) = FariaTheme {
    Column(Modifier, Arrangement.Top, Alignment.Start) {
        Column(Modifier.background(LocalThemeColors.current.background), Arrangement.Top, Alignment.Start) {
            // Zero elevation keeps the toolbar flush with the tab row beneath it.
            ToolbarFaria(
                uiState.title,
                callbacks.onBack,
                elevation = 0
            ) {
                // The toolbar's content lambda runs in a RowScope, which is passed on so the icon
                // buttons lay out in the toolbar row.
                SelmeRioToolbarContent(callbacks, uiState)(this)
            }
            val chosenTabIndex = uiState.chosenTabIndex
            TabRow(chosenTabIndex) {
                SelmeRioTabsContent(chosenTabIndex, callbacks)()
            }
        }
        // With no pager only the header is drawn; otherwise AndroidView hosts the given pager
        // instance itself instead of creating a new view.
        if (pager != null) AndroidView(ViewPagerFactory(pager)::invoke, Modifier.fillMaxSize())
    }
}
