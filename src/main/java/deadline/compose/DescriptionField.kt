/*
 * Shows the coursework submission description with an opening date field, reading the chosen date
 * from state and reporting taps through onSubmissionOpenDateClick.
 */
package deadline.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineCallbacks
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import app.deadline.compose.OpeningDateField

@Composable
internal fun DescriptionField(
    state: EditDeadlineUiState,
    callbacks: EditDeadlineCallbacks
) {
    // showOpeningDate follows courseworkSubmissionChecked, and the date is passed as the current
    // value of chosenOpeningDate.
    OpeningDateField(
        description = stringResource(R.string.dropbox_coursework_submission_description),
        chosenOpeningDate = state.chosenOpeningDate.value,
        showOpeningDate = state.courseworkSubmissionChecked,
        onOpeningDateClick = callbacks.onSubmissionOpenDateClick
    )
}
