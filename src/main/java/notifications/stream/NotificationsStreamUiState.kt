/*
 * Holds the notifications stream screen state as a UiState: loading flags, separate unread,
 * starred and read lists each with its own show-more flag, a token, a first visible index, and the
 * empty-state settings. Every field has a default, so the no-argument constructor gives a starting
 * state.
 */
package notifications.stream

import app.base.UiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

/**
 * The empty-state image, title and message are Android resource ids, defaulting to the stream's
 * empty-state drawable and strings.
 */
data class NotificationsStreamUiState(
    val loading: Boolean = false,
    val isRefreshing: Boolean = false,
    val paginationLoading: Boolean = false,
    val nothingNewForYouWasLoaded: Boolean = false,
    val unreadList: List<NotificationItem> = emptyList(),
    val showMoreUnread: Boolean = false,
    val starredList: List<NotificationItem> = emptyList(),
    val showMoreStarred: Boolean = false,
    val readList: List<NotificationItem> = emptyList(),
    val showMoreRead: Boolean = false,

    val token: String = "",
    val firstVisibleItemIndex: Int = -1,

    //Empty state
    val emptyState: Boolean = false,
    val emptyStateImage: Int = R.drawable.bg_notification_stream_empty_state,
    val emptyStateTitle: Int = R.string.notification_stream_empty_state_title,
    val emptyStateMessage: Int = R.string.notification_stream_empty_state_description,
) : UiState
