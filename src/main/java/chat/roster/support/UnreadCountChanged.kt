package chat.roster.support

import app.base.UiEvent

/**
 * Carries the new unread count as a UI event.
 */
class UnreadCountChanged(
    val unreadCount: Int
) : UiEvent
