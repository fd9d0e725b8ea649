package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem.Message.Attachment.Image

class ImageAttachmentClick(
    private val chatCallbacks: ChatCallbacks,
    private val item: ChatItem
) : Function1<Image, Unit> {
    override fun invoke(image: Image) {
        (chatCallbacks.onMessageImageClick as Function2<ChatItem, Image, Unit>).invoke(this.item, image)
        return
    }
}
