/*
 * Toggles the +1 reaction on the given message through the view model, keyed by its id.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class ThumbEmojiClickHandler(private val receiver: ChatViewModel) : Function1<ChatItem.Message, Unit> {
    override fun invoke(message: ChatItem.Message) {
        receiver.toggleReaction(messageId = message.id, reactionCode = "+1")
    }
}
