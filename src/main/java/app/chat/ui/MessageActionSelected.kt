/*
 * Receives the action picked in the message popup, clears the holder's selected message, then
 * passes the captured chat item and that action to the popup action callback.
 */
package app.chat.ui

import app.chat.popup.SelectedMessageHolder
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

internal class MessageActionSelected(
    private val handler: SelectedMessageHolder,
    private val callbacks: ChatCallbacks,
    private val item: ChatItem,
) : (ChatMessageAction) -> Unit {
    override fun invoke(action: ChatMessageAction) {
        // Cleared before the callback, so the holder is empty while the action is handled.
        handler.setMessage(null)
        callbacks.onMessagePopupActionClick(item, action)
    }
}
