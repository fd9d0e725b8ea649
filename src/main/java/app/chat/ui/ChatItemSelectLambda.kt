/*
 * Binds a ChatItem so a no-argument click callback opens that message's link preview.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

// Lambda wrapper for invoking onMessageLinkPreviewClick
class ChatItemSelectLambda(
    private val callbacks: ChatCallbacks,
    private val item: ChatItem
) : () -> Unit {
    override fun invoke() {
        callbacks.onMessageLinkPreviewClick(item)
    }
}
