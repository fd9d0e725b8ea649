/*
 * No-argument callable that reports an action dialog dismissal to the roster callbacks.
 */
package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks

class RefreshRosterAction(
    private val callbacks: ChatRosterCallbacks
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onChatActionDialogDismiss()
    }
}
