/*
 * Lays out the deadline editing form as a top-aligned column of four sections. Each section reads
 * fields of the given UI state and reports user changes through one of the callbacks. Nothing here
 * changes state itself, so the values shown change only when a new state is passed in. The order
 * of the calls inside the column is the order of the sections on screen.
 */
package deadline.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineCallbacks
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import app.deadline.compose.ExpandableSection
import app.deadline.compose.RalvoNex
import unnamed.InfoCard
import app.ui.theme.LocalThemeColors

@Composable
fun EditDeadlineContent(
    state: EditDeadlineUiState,
    callbacks: EditDeadlineCallbacks,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The differentiation section gets its visibility from showRalvoNex, its students from
        // studentListImmutable and its toggle from notifyRalvoNex; its toggle change and student
        // spinner click go straight to the callbacks.
        RalvoNex.RalvoNexSection(
            showDifferentiationToggle = state.showRalvoNex,
            studentList = state.studentListImmutable,
            isRalvoNexEnabled = state.notifyRalvoNex,
            onNotifyRalvoNex = callbacks.onNotifyRalvoNex,
            onSelectStudentSpinnerClick = callbacks.onSelectStudentSpinnerClick
        )
        // The coursework submission section is always enabled. Its checked flag comes from
        // courseworkSubmissionChecked, and the description field, built from the same state and
        // callbacks, is passed as its bottom content.
        ExpandableSection(
            checked = state.courseworkSubmissionChecked,
            icon = painterResource(R.drawable.vector_edit),
            tint = LocalThemeColors.current.iconTint,
            iconSize = 16.dp,
            title = stringResource(R.string.managebac_coursework_submission),
            bottomContent = {
                DescriptionField(
                    state = state,
                    callbacks = callbacks,
                )
            },
            enabled = true,
            onStateChange = callbacks.onSubmissionSwitcherChange,
        )
        // The Turnitin card sets showIndicator and leaves color unset, unlike the email card
        // below, which takes the theme's icon tint.
        InfoCard(
            icon = painterResource(R.drawable.ic_turnitin),
            iconSize = 16.dp,
            title = stringResource(R.string.turnitin_feedback_studio),
            description = stringResource(R.string.turnitin_feedback_studio_description),
            checked = state.turnitin,
            showIndicator = true,
            onStateChange = callbacks.onTurnitinChange,
        )
        // The email notification card is bound to notifyViaEmail and reports toggles through
        // onNotifyViaEmailChange.
        InfoCard(
            icon = painterResource(R.drawable.vector_mail),
            title = stringResource(R.string.notify_via_e_mail),
            color = LocalThemeColors.current.iconTint,
            iconSize = 16.dp,
            description = stringResource(R.string.selecting_this_option_will_send_an_email_notification),
            checked = state.notifyViaEmail,
            onStateChange = callbacks.onNotifyViaEmailChange,
        )
    }
}
