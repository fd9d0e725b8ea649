/*
 * Emits the due-date row: date and time clicks go to their callbacks. The dateTime value is
 * asserted non-null, which relies on the caller showing this content only when dateTime exists.
 */
package app.editTask.callbacks

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState
import app.ui.components.DateTimeRow

class TaskDescriptionContent(
    val callbacks: EditTaskCallbacks,
    val state: EditTaskUiState,
) {
    @Composable
    operator fun invoke() {
        DateTimeRow(
            title = "",
            dateTime = state.dateTime!!,
            onDateClick = callbacks.onDateClick,
            onTimeClick = callbacks.onTimeClick,
        )
    }
}
