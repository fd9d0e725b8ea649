package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment
import chat.roster.support.TotalCountChanged
import chat2.ChatRoom

class ChatClickFunction(
    private val fragment: ChatRosterFragment
) : Function1<ChatRoom, Unit> {
    override fun invoke(chatRoom: ChatRoom) {
        fragment.viewModel.let { ro ->
            fragment.inboxViewModel.let {
                it.state.toolbarChatState.unreadCount.let { totalCount ->
                    (chatRoom.unreadMessagesCount ?: 0).let { unreadCount ->
                        (totalCount - unreadCount).let { newValue ->
                            ro.chatManager.let { unreadTotal ->
                                while (true) {
                                    val value = unreadTotal.unreadTotal.value
                                    if (unreadTotal.unreadTotal.compareAndSet(value, newValue)) break
                                }
                            }
                        }
                    }
                }
            }
            chatRoom.copy(unreadMessagesCount = null as Int?).let { copy ->
                ro.chatRooms.let { chatRooms ->
                    chatRooms.indexOf(chatRoom).let { index ->
                        if (index >= 0) {
                            chatRooms.set(index, copy)
                        }
                    }
                }
            }
            ro.updateChatList()
            ro.sendEvent(TotalCountChanged(chatRoom.roomId))
        }
    }
}
