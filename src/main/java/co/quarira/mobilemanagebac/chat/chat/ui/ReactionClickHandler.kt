/*
 * Toggles the tapped reaction on its message, using the reaction's id directly as the reaction
 * code for toggleReaction.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class ReactionClickHandler(private val receiver: ChatViewModel) : Function2<ChatItem.Message, ChatItem.Message.Reaction, Unit> {
    override fun invoke(message: ChatItem.Message, reaction: ChatItem.Message.Reaction) {
        receiver.toggleReaction(messageId = message.id, reactionCode = reaction.id)
    }
}
