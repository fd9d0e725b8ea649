/*
 * Lays out the notification part of the edit-event screen as a stateless column. All values shown
 * come from EditEventUiState, and every user change goes out through EditEventCallbacks, so
 * nothing here holds state. The column shows the RalvoNex section first, then an e-mail
 * notification card. Its icon and texts are resolved from resources during composition.
 */
package app.editevent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.deadline.compose.RalvoNex
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventCallbacks
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import unnamed.InfoCard
import androidx.compose.ui.res.stringResource

@Composable
fun EditEventContent(
    uiState: EditEventUiState,
    callbacks: EditEventCallbacks
) {
    // Top arrangement and Start alignment stack the section above the card, both held to the
    // leading edge.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        // Only forwards state and callbacks; whether the section is visible is decided by
        // isShowRalvoNex.
        RalvoNex.RalvoNexSection(
            showDifferentiationToggle = uiState.showRalvoNex,
            studentList = uiState.studentListImmutable,
            isRalvoNexEnabled = uiState.notifyRalvoNex,
            onNotifyRalvoNex = callbacks.onNotifyRalvoNex,
            onSelectStudentSpinnerClick = callbacks.onSelectStudentSpinnerClick
        )
        // The card is controlled from outside: checked is notifyViaEmail from uiState and a toggle
        // only reaches onNotifyViaEmailChange. The switch therefore changes only when a new
        // uiState with the updated flag is composed.
        InfoCard(
            icon = painterResource(R.drawable.vector_mail),
            color = LocalThemeColors.current.iconColor,
            iconSize = 16.dp,
            title = stringResource(R.string.notify_via_e_mail),
            description = stringResource(R.string.selecting_this_option_will_send_an_email_notification),
            checked = uiState.notifyViaEmail,
            onStateChange = callbacks.onNotifyViaEmailChange
        )
    }
}
