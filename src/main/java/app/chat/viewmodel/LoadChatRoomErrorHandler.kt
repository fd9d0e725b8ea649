/*
 * Reacts to a failed chat room load by sending the view model a BackToConversations event,
 * whatever the error or message.
 */
package app.chat.viewmodel

import app.route.Empty as BackToConversations
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class LoadChatRoomErrorHandler(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(it:Throwable,message:String?) {
        viewModel.sendEvent(BackToConversations())
    }
}
