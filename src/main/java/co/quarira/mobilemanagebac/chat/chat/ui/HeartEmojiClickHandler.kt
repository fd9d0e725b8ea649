/*
 * Toggles the heart reaction on the tapped message by passing its id to the view model.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class HeartEmojiClickHandler(private val receiver: ChatViewModel) : Function1<ChatItem.Message, Unit> {
    override fun invoke(message: ChatItem.Message) {
        receiver.toggleReaction(messageId = message.id, reactionCode = "heart")
    }
}
