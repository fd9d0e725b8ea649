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
import unnamed.AssessmentInfoCard
import app.ui.theme.LocalApiProvider

/**
 * Lays out the edit screen top to bottom in a fixed order: student differentiation, coursework
 * submission, Turnitin, then e-mail notification.
 */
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
        RalvoNex.RalvoNexSection(
            show = state.showRalvoNex,
            studentList = state.studentListImmutable,
            notifyStudent = state.notifyRalvoNex,
            notifyStudentState = callbacks.onNotifyRalvoNex,
            selectStudent = callbacks.onSelectStudentSpinnerClick
        )
        // The submission section is never loading, in error or read-only here; its switch is the
        // only thing this screen changes through onSubmissionSwitcherChange.
        ExpandableSection(
            checked = state.courseworkSubmissionChecked,
            iconResId = painterResource(R.drawable.vector_edit),
            iconTint = LocalApiProvider.current.iconTint,
            iconSize = 16.dp,
            title = stringResource(R.string.managebac_coursework_submission),
            content = {
                BaseComponent(
                    state = state,
                    callbacks = callbacks,
                )
            },
            isLoading = false,
            isError = false,
            isReadOnly = false,
            isEnabled = true,
            onCheckedChange = callbacks.onSubmissionSwitcherChange,
        )
        // This card passes no iconTint, unlike the e-mail card below, and is the only card that
        // shows a badge.
        AssessmentInfoCard.InfoCard(
            iconResId = painterResource(R.drawable.ic_turnitin),
            iconSize = 16.dp,
            title = stringResource(R.string.turnitin_feedback_studio),
            caption = stringResource(R.string.turnitin_feedback_studio_description),
            checked = state.turnitin,
            showBadge = true,
            onCheckedChange = callbacks.onTurnitinChange,
        )
        AssessmentInfoCard.InfoCard(
            iconResId = painterResource(R.drawable.vector_mail),
            title = stringResource(R.string.notify_via_e_mail),
            iconTint = LocalApiProvider.current.iconTint,
            iconSize = 16.dp,
            caption = stringResource(R.string.selecting_this_option_will_send_an_email_notification),
            checked = state.notifyViaEmail,
            onCheckedChange = callbacks.onNotifyViaEmailChange,
        )
    }
}
