package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

import chat2.ChatRoom

internal class LoadChatRoomsResultContinuation(private val viewModel: ChatRosterViewModel) : suspend (List<ChatRoom>) -> Unit {
    override suspend fun invoke(chatRooms: List<ChatRoom>) {
        // Clearing before adding keeps the list an exact copy of the latest fetch, with no
        // duplicates from earlier loads.
        viewModel.chatRooms.clear()
        viewModel.chatRooms.addAll(chatRooms)
        viewModel.chatManager.updateUnreadCount(chatRooms)
        viewModel.updateChatList()
    }
}
