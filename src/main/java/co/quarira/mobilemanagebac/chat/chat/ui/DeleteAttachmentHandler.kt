/*
 * Passes each AttachmentItem straight to onDeleteAttachmentClick on the view model bound at
 * construction.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.ui.AttachmentItem
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class DeleteAttachmentHandler(
    receiver: ChatViewModel
) : Function1<AttachmentItem, Unit> by (receiver::onDeleteAttachmentClick)
