/*
 * Forwards a tap on a message's file attachment, together with that message, to the view model's
 * onFileClick.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class FileClickHandler(private val receiver: ChatViewModel) : Function2<ChatItem.Message, ChatItem.Message.Attachment.File, Unit> {
    override fun invoke(message: ChatItem.Message, file: ChatItem.Message.Attachment.File) {
        receiver.onFileClick(message = message, file = file)
    }
}
