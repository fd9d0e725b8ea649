/*
 * Callable that confirms the dialog by sending the chatAction of the state captured at
 * construction to the roster callbacks.
 */
package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState

class ConfirmActionLambda(
    private val callbacks: ChatRosterCallbacks,
    private val state: ChatActionConfirmationDialogState
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onChatActionDialogConfirm(state.chatAction)
    }
}
