package co.quarira.mobilemanagebac.events.editing.deadline.ui

import androidx.compose.runtime.Composable
import deadline.compose.DeadlineScreen

// Composable content of the edit deadline screen, bound to the fragment's view model.
internal fun editDeadlineContent(
    fragment: EditDeadlineFragment,
    callbacks: EditDeadlineCallbacks,
): @Composable () -> Unit = {
    DeadlineScreen(
        isEditing = fragment.viewModel.isEditMode,
        uiState = fragment.viewModel.uiState,
        callbacks = callbacks
    )
}
