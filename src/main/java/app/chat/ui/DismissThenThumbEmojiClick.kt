/*
 * Click action for the popup's thumb emoji that empties the holder's selected message and then
 * reports the thumb click for the captured chat item.
 */
package app.chat.ui

import app.chat.popup.SelectedMessageHolder
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

class DismissThenThumbEmojiClick(
    private val handler: SelectedMessageHolder,
    private val callbacks: ChatCallbacks,
    private val item: ChatItem,
) : () -> Unit {
    override fun invoke() {
        // This order means the holder is empty when the callback runs.
        handler.setMessage(null)
        callbacks.onMessagePopupThumbEmojiClick(item)
    }
}
