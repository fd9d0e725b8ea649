/*
 * Zero-argument click action that forwards the captured chat item to the audio message action
 * callback on each invocation.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

class ItemClickHandler(
    private val callbacks: ChatCallbacks,
    private val item: ChatItem,
) : () -> Unit {
    override fun invoke() = callbacks.onAudioMessageActionClick(item)
}
