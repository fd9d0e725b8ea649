package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.ui.AttachmentItem
import app.chat.ui.ChatMessageAction
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem.Message.Attachment.File
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem.Message.Attachment.Image

/**
 * The handlers of the chat screen, passed down the compose tree as one object; each item callback
 * gets the chat item the event came from.
 */
data class ChatCallbacks(
    val onMessageAfterTextChange: (CharSequence?) -> Unit,
    val onAttachmentDeleteClick: (AttachmentItem) -> Unit,
    val onMentionHintClick: (MentionHintItem) -> Unit,
    val onAudioMessageActionClick: (ChatItem) -> Unit,
    val onAudioMessagePlayProgressChange: (ChatItem, Float) -> Unit,
    val onAudioMessagePlayProgressChangeFinish: (ChatItem) -> Unit,
    val onMessageLinkPreviewClick: (ChatItem) -> Unit,
    val onMessageFileClick: (ChatItem, File) -> Unit,
    val onMessageImageClick: (ChatItem, Image) -> Unit,
    val onMessageReactionClick: (ChatItem, ChatItem.Message.Reaction) -> Unit,
    val onMessagePopupActionClick: (ChatItem, ChatMessageAction) -> Unit,
    val onMessagePopupThumbEmojiClick: (ChatItem) -> Unit,
    val onMessagePopupHeartEmojiClick: (ChatItem) -> Unit,
    val onMessagePopupFunnyEmojiClick: (ChatItem) -> Unit,
    val onMessagePopupAstonishedEmojiClick: (ChatItem) -> Unit,
    val onMessagePopupSadEmojiClick: (ChatItem) -> Unit,
    val onMessagePopupPrayEmojiClick: (ChatItem) -> Unit,
    val onMessagePopupMoreEmojisClick: (ChatItem) -> Unit,
    val onBorderVisibleItemsChange: (Int, Int) -> Unit,
    val onScrolledToChatItem: () -> Unit,
    val onScrolledToAttachmentItem: () -> Unit,
    val onSnackbarShown: () -> Unit,
)
