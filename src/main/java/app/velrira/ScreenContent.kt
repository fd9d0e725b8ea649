/*
 * Builds the editor's top bar. It takes the toolbar title from the UI state, wires a back button
 * to the navigation callback, and adds one action slot holding the done check button.
 */
package app.velrira

import androidx.compose.runtime.Composable
import app.stream.editor.VelriRaResourceUiState
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks

class ScreenContent(
    val viewState: VelriRaResourceUiState,
    val callbacks: VelriRaResourceCallbacks,
    val state: androidx.compose.ui.focus.FocusManager
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The focus manager is passed through so the done button can clear focus before reporting
        // done.
        val actions = listOf<@Composable () -> Unit>({ ActionButtonContent(this.viewState, this.state, this.callbacks)() })
        topAppBarFariaWithSearchState(
            this.viewState.toolbarTitle,
            showBack = true,
            onBackClick = this.callbacks.onNavigationButtonClick,
            actions = actions
        )
    }
}
