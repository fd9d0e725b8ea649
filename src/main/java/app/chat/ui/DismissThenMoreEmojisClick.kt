/*
 * Click action for the popup's more-emojis entry: it clears the holder's selected message, then
 * reports the click for the captured chat item.
 */
package app.chat.ui

import app.chat.popup.SelectedMessageHolder
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

class DismissThenMoreEmojisClick(
    private val handler: SelectedMessageHolder,
    private val callbacks: ChatCallbacks,
    private val item: ChatItem,
) : () -> Unit {
    override fun invoke() {
        // Cleared before the callback, so the callback sees an empty holder.
        handler.setMessage(null)
        callbacks.onMessagePopupMoreEmojisClick(item)
    }
}
