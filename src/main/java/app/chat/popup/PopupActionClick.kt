package app.chat.popup

import co.quarira.mobilemanagebac.chat.chat.ui.popup.ChatMessagePopupCallbacks
import app.chat.ui.ChatMessageAction

/**
 * Invokes the action callback for the given message action (e.g., a pin action).
 */
class PopupActionClick(
    private val callbacks: ChatMessagePopupCallbacks,
    private val action: ChatMessageAction
) : () -> Unit {
    /**
     * This forwards the bound action to the shared callback without changing it.
     */
    override fun invoke() {
        callbacks.onActionClick(action)
    }
}
