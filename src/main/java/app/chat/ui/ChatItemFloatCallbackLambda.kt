/*
 * Binds a ChatItem so a plain (Float) -> Unit callback can report audio playback progress for that
 * message.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

// Lambda wrapper for invoking onAudioMessagePlayProgressChange
class ChatItemFloatCallbackLambda(
    private val callbacks: ChatCallbacks,
    private val item: ChatItem
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        callbacks.onAudioMessagePlayProgressChange(item, progress)
    }
}
