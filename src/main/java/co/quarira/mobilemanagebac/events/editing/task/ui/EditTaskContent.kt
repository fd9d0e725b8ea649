/*
 * Hands an EditTaskFragment's view model state and edit-mode flag to TaskScreen, passing the
 * callbacks through unchanged.
 */
package co.quarira.mobilemanagebac.events.editing.task.ui

import androidx.compose.runtime.Composable
import app.editTask.callbacks.TaskScreen

@Composable
internal fun EditTaskContent(
    fragment: EditTaskFragment,
    callbacks: EditTaskCallbacks
) {

    TaskScreen(
        state = fragment.viewModel.uiState,
        isTaskEdit = fragment.viewModel.isEditMode,
        callbacks = callbacks
    )

}
