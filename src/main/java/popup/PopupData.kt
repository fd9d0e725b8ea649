/*
 * Popup contents: whether reacting is allowed, plus the message actions offered.
 */
package popup

import app.chat.ui.ChatMessageAction

data class PopupData(
    val canReact: Boolean,
    val actions: List<ChatMessageAction>
)
