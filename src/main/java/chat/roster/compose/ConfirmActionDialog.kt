/*
 * Shows the chat action confirmation dialog by passing its state and the roster callbacks straight
 * to ChatActionDialog.
 */
package chat.roster.compose

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState

@Composable
fun ConfirmActionDialog(state: ChatActionConfirmationDialogState, callbacks: ChatRosterCallbacks) {
    ChatActionDialog(state, callbacks)
}
