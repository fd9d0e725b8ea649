package co.quarira.mobilemanagebac.chat.chat.ui.popup

import app.chat.ui.ChatMessageAction

/**
 * Handlers of the message popup: one per quick reaction emoji, the more-emojis button, the action
 * buttons and dismissal.
 */
data class ChatMessagePopupCallbacks(
    val onDismiss: () -> Unit,
    val onThumbEmojiClick: () -> Unit,
    val onHeartEmojiClick: () -> Unit,
    val onPrayEmojiClick: () -> Unit,
    val onFunnyEmojiClick: () -> Unit,
    val onSadEmojiClick: () -> Unit,
    val onAstonishedEmojiClick: () -> Unit,
    val onMoreEmojisClick: () -> Unit,
    val onActionClick: (ChatMessageAction) -> Unit,
)
