package co.quarira.mobilemanagebac.events.editing.task.ui

import androidx.compose.runtime.Composable
import taskui.TaskScreen

@Composable
internal fun EditTaskContent(
    fragment: EditTaskFragment,
    callbacks: EditTaskCallbacks
) {

    // State and mode are read from the fragment's view model on each composition, never cached
    // here.
    TaskScreen(
        state = fragment.viewModel.uiState,
        mode = fragment.viewModel.mode,
        callbacks = callbacks
    )

}
