/*
 * Groups the handlers for a chat message item's interactions: audio control and progress changes,
 * long press, link preview, image and file attachments, reactions, and the callbacks of its
 * message popup.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.popup.ChatMessagePopupCallbacks

data class ChatItemCallbacks(
    val onAudioMessageActionClick: () -> Unit,
    val onAudioMessageProgressChange: (Float) -> Unit,
    val onAudioMessageProgressChangeFinish: () -> Unit,
    val onMessageLongClick: () -> Unit,
    val onLinkPreviewClick: () -> Unit,
    val onImageClick: (ChatItem.Message.Attachment.Image) -> Unit,
    val onFileClick: (ChatItem.Message.Attachment.File) -> Unit,
    val onReactionClick: (ChatItem.Message.Reaction) -> Unit,
    val popupCallbacks: ChatMessagePopupCallbacks
)
