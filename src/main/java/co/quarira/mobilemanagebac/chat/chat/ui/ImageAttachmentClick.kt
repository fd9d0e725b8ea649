/*
 * Turns a tap on an image attachment into a call to onMessageImageClick, passing the message item
 * given at construction and the tapped image.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem.Message.Attachment.Image

class ImageAttachmentClick(
    private val chatCallbacks: ChatCallbacks,
    private val item: ChatItem
) : Function1<Image, Unit> {
    override fun invoke(image: Image) {
        chatCallbacks.onMessageImageClick.invoke(this.item, image)
        return
    }
}
