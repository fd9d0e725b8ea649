/*
 * Singleton callback that accepts a message and its File attachment and ignores both.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMessageFileNoOp : (ChatItem.Message, ChatItem.Message.Attachment.File) -> Unit {

    override fun invoke(message: ChatItem.Message, file: ChatItem.Message.Attachment.File) {}
}
