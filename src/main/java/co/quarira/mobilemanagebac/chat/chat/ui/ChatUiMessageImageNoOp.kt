/*
 * Singleton callback that takes a message and its Image attachment and does nothing with either.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMessageImageNoOp : (ChatItem.Message, ChatItem.Message.Attachment.Image) -> Unit {

    override fun invoke(
        message: ChatItem.Message,
        image: ChatItem.Message.Attachment.Image
    ) {}
}
