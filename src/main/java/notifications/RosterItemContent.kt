/*
 * Renders one notification row as a NotificationCard that spans the lazy list's width.
 */
package notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationRosterCallBacks

import notifications.ui.NotificationCard

import app.notifications.roster.NotificationsRosterUiState

@Composable
fun RosterItemContent(
    scope: LazyItemScope,
    item: NotificationItem,
    index: Int,
    uiState: NotificationsRosterUiState,
    callBacks: NotificationRosterCallBacks
) {
    // scope.run is needed because fillParentMaxWidth exists only inside LazyItemScope. The card
    // gets the session token and the screen-wide unRead flag from uiState, not per-item values,
    // and its clicks go unchanged to the roster callbacks.
    NotificationCard(
        modifier = scope.run { Modifier.fillParentMaxWidth() },
        item = item,
        token = uiState.token,
        isUnread = uiState.unRead,
        onItemClick = callBacks.onNotificationClick,
        onMoreClick = callBacks.onMoreClick
    )
}
