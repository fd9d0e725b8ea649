/*
 * Posts a MembersUpdate with the chat room's members except the one whose id equals getUserId();
 * nothing is sent while chatRoomState is null.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import chat.roster.support.MembersUpdate
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class ChatMembersClickHandler(private val receiver: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.chatRoomState?.let { chatRoom ->
            receiver.sendEvent(MembersUpdate(ArrayList(chatRoom.members.filter { it.id != receiver.getUserId() })))
        }
    }
}
