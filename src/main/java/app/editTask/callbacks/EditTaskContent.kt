/*
 * Builds the top-aligned options column of the task editor from an EditTaskUiState, sending each
 * user change to the matching EditTaskCallbacks lambda. State flows in only through uiState, and
 * callbacks flow out only through callbacks, so the composable holds no state of its own and
 * redraws whenever a new uiState is supplied. The children stack in order: the RalvoNex section,
 * the expandable coursework-submission section, then the Turnitin, draft and e-mail cards.
 */
package app.editTask.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deadline.compose.ExpandableSection
import app.deadline.compose.RalvoNex.RalvoNexSection
import app.ui.theme.LocalThemeColors
import unnamed.InfoCard
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState

@Composable
fun EditTaskContent(
    callbacks: EditTaskCallbacks,
    uiState: EditTaskUiState
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The differentiation toggle is shown only when uiState.showRalvoNex is set; the student
        // list and the notify flag are passed through unchanged.
        RalvoNexSection(
            showDifferentiationToggle = uiState.showRalvoNex,
            studentList = uiState.studentListImmutable,
            isRalvoNexEnabled = uiState.notifyRalvoNex,
            onNotifyRalvoNex = callbacks.onNotifyRalvoNex,
            onSelectStudentSpinnerClick = callbacks.onSelectStudentSpinnerClick,
        )

        // The switch reflects courseworkSubmissionChecked, and the bottom content is
        // SubmissionDescriptionContent, built from the same callbacks and state as this column.
        ExpandableSection(
            title = stringResource(R.string.managebac_coursework_submission),
            icon = painterResource(R.drawable.vector_edit),
            tint = LocalThemeColors.current.accent,
            iconSize = 16.dp,
            onStateChange = callbacks.onSubmissionSwitcherChange,
            checked = uiState.courseworkSubmissionChecked,
            showDivider = true,
            bottomContent = {
                SubmissionDescriptionContent(
                    callbacks = callbacks,
                    state = uiState
                )
            }
        )

        // showIndicator is set on this card and on the draft card, but not on the e-mail card.
        InfoCard(
            icon = painterResource(id = R.drawable.ic_turnitin),
            iconSize = 16.dp,
            title = stringResource(R.string.turnitin_feedback_studio),
            description = stringResource(R.string.turnitin_feedback_studio_description),
            checked = uiState.turnitin,
            showIndicator = true,
            onStateChange = callbacks.onTurnitinChange
        )

        InfoCard(
            icon = painterResource(id = R.drawable.vector_draft),
            iconSize = 16.dp,
            title = stringResource(R.string.save_as_a_draft),
            description = stringResource(R.string.save_as_a_draft_description),
            checked = uiState.draft,
            showIndicator = true,
            onStateChange = callbacks.onEnableDraft
        )

        // The e-mail card is enabled only while draft is false, so turning on "save as a draft"
        // locks the e-mail option. Unlike the cards above, it uses the theme accent colour.
        InfoCard(
            icon = painterResource(id = R.drawable.vector_mail),
            iconSize = 16.dp,
            title = stringResource(R.string.notify_via_e_mail),
            description = stringResource(R.string.selecting_this_option_will_send_an_email_notification),
            checked = uiState.notifyViaEmail,
            onStateChange = callbacks.onNotifyViaEmailChange,
            enabled = uiState.draft.not(),
            color = LocalThemeColors.current.accent
        )
    }
}
