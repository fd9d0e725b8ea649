/*
 * Holds what the detailed notification screen shows: the notification, a share token and host, and
 * whether a refresh is running.
 */
package co.quarira.mobilemanagebac.notifications.detailed.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

data class NotificationDetailedUiState(
    val notification: NotificationItem? = null,
    val token: String = "",
    val rteHost: String = "",
    val isRefreshing: Boolean = false,
) : UiState
