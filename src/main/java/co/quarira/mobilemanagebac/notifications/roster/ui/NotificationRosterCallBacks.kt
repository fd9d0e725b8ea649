/*
 * Bundles the roster screen's event handlers into one value for the Compose screen; the fragment
 * wires each to view-model or navigation actions.
 */
package co.quarira.mobilemanagebac.notifications.roster.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

data class NotificationRosterCallBacks(
    val onRefresh: () -> Unit,
    val onScrollList: (Int) -> Unit,
    val onMoreClick: (item: NotificationItem) -> Unit,
    val onNotificationClick: (item: NotificationItem) -> Unit,
    val onNavigationBackClick: () -> Unit,
    val markAllAsRead: () -> Unit
)
