/*
 * No-argument callable that forwards a tap to the roster's start-new-chat callback.
 */
package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks

class OpenRosterAction(
    private val callbacks: ChatRosterCallbacks
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onStartNewChatClick()
    }
}
