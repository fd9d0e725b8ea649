package dalredor.filter.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui.DalreDorFilterCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel

/**
 * Shows the filter screen for the view model's current state; reading the state here makes the
 * screen recompose when a handler changes it.
 */
@Composable
fun DalreDorFilterContent(viewModel: DalreDorFilterViewModel, callbacks: DalreDorFilterCallbacks) {
    // Only the current value is passed, and the screen receives it afresh on each recomposition.
    DalreDorFilterScreen(callbacks = callbacks, uiState = viewModel.stateFlow.value)
}
