/*
 * Hands the message and its image attachment to onImageClick on the bound view model.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class ImageClickHandler(
    receiver: ChatViewModel
) : Function2<ChatItem.Message, ChatItem.Message.Attachment.Image, Unit> by (receiver::onImageClick)
