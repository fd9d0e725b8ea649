package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

/**
 * Toggles the tapped reaction, using the reaction's id as the emoji key.
 */
class ReactionClickHandler(private val receiver: ChatViewModel) : Function2<ChatItem.Message, ChatItem.Message.Reaction, Unit> {
    override fun invoke(p1: ChatItem.Message, p2: ChatItem.Message.Reaction) {
        receiver.toggleReaction(messageId = p1.id, reactionCode = p2.id)
    }
}
