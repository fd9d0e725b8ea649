/*
 * Adapts a one-argument message callback into a reaction toggle on the view model, always using
 * the reaction code astonished.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AstonishedEmojiClickHandler(private val receiver: ChatViewModel) : Function1<ChatItem.Message, Unit> {
    override fun invoke(message: ChatItem.Message) {
        receiver.toggleReaction(messageId = message.id, reactionCode = "astonished")
    }
}
