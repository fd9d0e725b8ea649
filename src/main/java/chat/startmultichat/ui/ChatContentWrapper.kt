/*
 * Composable wrapper that draws the add-user button with the stored enabled flag and the
 * start-chat callback as its action.
 */
package chat.startmultichat.ui

import androidx.compose.runtime.Composable

class ChatContentWrapper(
    val isEnabled: Boolean,
    private val callbacks: ChatScreenCallbacks
) {
    @Composable
    operator fun invoke() {
        AddUserButton(isEnabled, callbacks.onStartChatClick)
    }
}
