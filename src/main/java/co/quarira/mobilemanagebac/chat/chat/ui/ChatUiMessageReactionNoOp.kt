/*
 * Singleton callback that receives a message and a Reaction and ignores both.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMessageReactionNoOp : (ChatItem.Message, ChatItem.Message.Reaction) -> Unit {

    override fun invoke(message: ChatItem.Message, reaction: ChatItem.Message.Reaction) {}
}
