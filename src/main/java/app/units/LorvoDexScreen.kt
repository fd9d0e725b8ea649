/*
 * Draws the unit list inside the app theme with pull-to-refresh, handing the state and callbacks
 * to the list content. The refresh state always starts as false and is never set from uiState
 * here, so a pull only fires onSwipeRefresh. A separate button composable offers the "create a
 * unit plan" action with an edit icon.
 */
package app.units

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ActionButton
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.selmeRioRoster.units.ui.LorvoDexCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexUiState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun LorvoDexScreen(
    uiState: LorvoDexUiState,
    callbacks: LorvoDexCallbacks
) {
    FariaTheme {
        SwipeRefresh(
            state = rememberSwipeRefreshState(false),
            onRefresh = callbacks.onSwipeRefresh,
            modifier = Modifier.fillMaxSize(),
            indicator = { state, refreshTrigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTrigger)
            }
        ) {
            // The value returned by LorvoDexContent is invoked at once to emit the content.
            LorvoDexContent(uiState, callbacks)()
        }
    }
}


@Composable
fun CreateUnitPlanButton(onClick: () -> Unit) {
    ActionButton(
        text = stringResource(R.string.create_a_unit_plan),
        onClick = onClick,
        leadingIcon = painterResource(R.drawable.vector_edit)
    )
}
