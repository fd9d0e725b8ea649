/*
 * Forwards an action picked from a message's popup menu, with the message, to the view model's
 * onMessagePopupActionClick.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.ui.ChatMessageAction
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class MessagePopupActionHandler(private val receiver: ChatViewModel) : Function2<ChatItem.Message, ChatMessageAction, Unit> {
    override fun invoke(message: ChatItem.Message, action: ChatMessageAction) {
        receiver.onMessagePopupActionClick(message, action)
    }
}
