/*
 * Hides the software keyboard when a controller exists, then passes the item to setMessage; a
 * non-Message item makes the cast throw.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import actions.MessageActions
import androidx.compose.ui.platform.SoftwareKeyboardController

class MessageActionInvoker(
    private val popupState: SoftwareKeyboardController?,
    private val actions: MessageActions,
    private val item: ChatItem
) : Function0<Unit> {
    override fun invoke() {
        popupState?.hide()
        actions.setMessage(item as ChatItem.Message)
    }
}
