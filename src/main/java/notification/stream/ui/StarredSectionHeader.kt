/*
 * Draws the starred section's title row, whose show-all action asks the callbacks to open the full
 * list filtered to starred.
 */
package notification.stream.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks
import notifications.stream.NotificationsStreamUiState

/**
 * No action color is passed here, so MessageWithActionRow's own default applies, unlike in the
 * unread header.
 */
@Composable
fun StarredSectionHeader(
    uiState: NotificationsStreamUiState,
    callbacks: NotificationStreamCallBacks
) {
    // showAction is fed from showMoreStarred.
    MessageWithActionRow(
        text = stringResource(R.string.starred),
        showAction = uiState.showMoreStarred,
        actionText = stringResource(R.string.show_all),
        onActionClick = {
            callbacks.onShowAll(MessageFilter.STARRED)
        }
    )
}
