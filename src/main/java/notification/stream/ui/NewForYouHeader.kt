/*
 * Draws the unread section's title row, whose accent-colored show-all action asks the callbacks to
 * open the full list filtered to unread.
 */
package notification.stream.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks
import notifications.stream.NotificationsStreamUiState

/**
 * When showMoreUnread is false the action is hidden and only the title shows.
 */
@Composable
fun NewForYouHeader(
    uiState: NotificationsStreamUiState,
    callbacks: NotificationStreamCallBacks
) {
    // showAction is fed from showMoreUnread.
    MessageWithActionRow(
        text = stringResource(R.string.new_for_you),
        showAction = uiState.showMoreUnread,
        actionText = stringResource(R.string.show_all),
        actionColor = LocalThemeColors.current.accentColor,
        onActionClick = {
            callbacks.onShowAll(
                MessageFilter.UNREAD
            )
        }
    )
}
