/*
 * Sends an OpenUrlAction with the URL of a message's link preview. If there is no preview, or it
 * has no URL, nothing is sent.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.viewmodel.OpenUrlAction
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class LinkPreviewInMessageClick(private val viewModel: ChatViewModel) : Function1<ChatItem.Message, Unit> {
    override fun invoke(message: ChatItem.Message) {
        message.linkPreview?.url?.let {
            viewModel.sendEvent(OpenUrlAction(it))
        }
    }
}
