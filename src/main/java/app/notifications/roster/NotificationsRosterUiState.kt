/*
 * Holds the immutable roster screen state; the defaults describe the first loading screen with an
 * empty list, and changes go through copy.
 */
package app.notifications.roster

import app.base.UiState
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

data class NotificationsRosterUiState(
    val loading: Boolean = true,
    val isRefreshing: Boolean = false,
    val paginationLoading: Boolean = false,
    val notificationList: List<NotificationItem> = emptyList(),
    val unRead: Boolean = false,
    val title: String = "",
    val token: String = ""
) : UiState
