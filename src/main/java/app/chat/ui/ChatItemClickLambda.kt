/*
 * Calls onAudioMessagePlayProgressChangeFinish for one fixed ChatItem, so it can be passed where a
 * no-argument callback is needed.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

// Lambda wrapper for invoking onAudioMessagePlayProgressChangeFinish
class ChatItemClickLambda(
    private val callbacks: ChatCallbacks,
    private val item: ChatItem
) : () -> Unit {
    override fun invoke() {
        callbacks.onAudioMessagePlayProgressChangeFinish(item)
    }
}
