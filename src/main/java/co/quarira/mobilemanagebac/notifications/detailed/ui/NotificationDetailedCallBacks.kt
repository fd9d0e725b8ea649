/*
 * Holds the four UI actions the detailed notification screen can trigger, passed as one value.
 */
package co.quarira.mobilemanagebac.notifications.detailed.ui

data class NotificationDetailedCallBacks(
    val onRefresh: () -> Unit,
    val onUrlClick: (url: String) -> Unit,
    val onNavigationBackClick: () -> Unit,
    val onActionMenuClick: () -> Unit,
)
