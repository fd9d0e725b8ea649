package chat.roster.compose

import chat.room.model.ChatRoomListBlock
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class CollapseChatRoomListBlockFunction(
    private val viewModel: ChatRosterViewModel
) : Function2<ChatRoomListBlock, Boolean, Unit> {
    override fun invoke(chatRoom: ChatRoomListBlock, isExpanded: Boolean) {
        chatRoom.expandedState.value = !isExpanded
        viewModel.collapsedSectionIds.let {
            chatRoom.headerRes.let { headerRes ->
                if (isExpanded) {
                    it.add(headerRes)
                } else {
                    it.remove(headerRes)
                }
            }
        }
    }
}
