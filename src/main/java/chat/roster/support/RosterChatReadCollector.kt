package chat.roster.support

import chat2.ChatRoomUnreadCount
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class RosterChatReadCollector(
    private val event: ChatRoomUnreadCount,
    private val viewModel: ChatRosterViewModel
) {
    operator fun invoke() {
        // Only the unread count changes, so the room keeps its roster position.
        viewModel.updateChatItem(
            roomId = event.roomId,
            itemTransform = { chatRoom ->
                chatRoom.copy(
                    unreadCount = event.unreadCount
                )
            },
            changeRosterPosition = false
        )
    }
}
