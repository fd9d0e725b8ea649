/*
 * Turns a tap on a file attachment into a call to onMessageFileClick, passing the message item
 * given at construction and the tapped file.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem.Message.Attachment.File

class FileAttachmentClick(
    private val chatCallbacks: ChatCallbacks,
    private val item: ChatItem
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        chatCallbacks.onMessageFileClick.invoke(this.item, file)
        return
    }
}
