/*
 * Singleton callback that takes a ChatItem.Message and a ChatMessageAction and ignores both.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.ui.ChatMessageAction

object ChatUiMessageEntryNoOp : (ChatItem.Message, ChatMessageAction) -> Unit {
    override fun invoke(message: ChatItem.Message, action: ChatMessageAction) {}
}
