/*
 * No-argument callable that tells the roster callbacks the action dialog was dismissed.
 */
package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks

class DismissRosterAction(
    private val callbacks: ChatRosterCallbacks
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onChatActionDialogDismiss()
    }
}
