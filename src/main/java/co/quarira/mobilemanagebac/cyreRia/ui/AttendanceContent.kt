/*
 * Renders CyreRiaScreen from the fragment's view model state and wires each screen callback to a
 * small function object: going back pops the fragment's navigation stack, while the date,
 * duration, reason and save handlers all read or update the same view model.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.cyreria.ui.CyreRiaScreen

@Composable
fun AttendanceContent(
    fragment: CyreRiaFragment
) {
    CyreRiaScreen(
        uiState = fragment.viewModel.state,
        callbacks = CyreRiaCallbacks(
            onNavigationBackClick = PopBackStackFunction(
                navigator = fragment.findNavController()
            ),
            onDateClick = DateClickFunction(
                viewModel = fragment.viewModel
            ),
            onDurationClick = DurationClickFunction(
                viewModel = fragment.viewModel
            ),
            onReasonChange = ReasonChangedFunction(
                viewModel = fragment.viewModel
            ),
            onSaveClick = SaveClickFunction(
                viewModel = fragment.viewModel
            )
        )
    )
}
