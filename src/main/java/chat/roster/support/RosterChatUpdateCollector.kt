package chat.roster.support

import chat2.ChatMessage
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel
import x40.g_2

class RosterChatUpdateCollector(
    private val event: ChatMessage,
    private val viewModel: ChatRosterViewModel
) {
    operator fun invoke() {
        // Applies the new message to the room's item and moves that room in the roster; the update
        // time comes from g_2.L() at the moment this runs.
        viewModel.updateChatItem(
            roomId = event.roomId,
            itemTransform = { chatRoom ->
                chatRoom.copy(
                    updatedAt = g_2.L(),
                    authorAndLastMessage = event
                )
            },
            changeRosterPosition = true
        )
    }
}
