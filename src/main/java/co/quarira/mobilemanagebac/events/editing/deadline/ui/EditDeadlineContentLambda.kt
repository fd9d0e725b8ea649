package co.quarira.mobilemanagebac.events.editing.deadline.ui

import androidx.compose.runtime.Composable
import deadline.DeadlineScreen

// Composable content of the edit deadline screen, bound to the fragment's view model.
internal fun editDeadlineContent(
    fragment: EditDeadlineFragment,
    callbacks: EditDeadlineCallbacks,
): @Composable () -> Unit = {
    DeadlineScreen(
        isCreateMode = fragment.viewModel.isNewDeadline,
        state = fragment.viewModel.uiState,
        callbacks = callbacks
    )
}
