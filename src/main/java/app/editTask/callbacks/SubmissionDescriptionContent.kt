/*
 * Wraps OpeningDateField for the coursework submission option. It feeds the field the chosen
 * opening date and the submission flag from EditTaskUiState, and routes taps to
 * callbacks.onSubmissionOpenDateClick.
 */
package app.editTask.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.deadline.compose.OpeningDateField
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState
import co.quarira.mobilemanagebac.R

@Composable
fun SubmissionDescriptionContent(callbacks: EditTaskCallbacks, state: EditTaskUiState) {
    // showOpeningDate is tied to courseworkSubmissionChecked, not to whether an opening date has
    // been chosen.
    OpeningDateField(
        description = stringResource(R.string.dropbox_coursework_submission_description),
        chosenOpeningDate = state.chosenOpeningDate.value,
        showOpeningDate = state.courseworkSubmissionChecked,
        onOpeningDateClick = callbacks.onSubmissionOpenDateClick,
    )
}
