/*
 * Handles a keyboard action by clearing focus without forcing it, then calling the email-next
 * callback. The action scope is ignored.
 */
package login.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks

class LoginCancelHandler(
    private val focusManager: FocusManager,
    private val callbacks: LoginCallBacks
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Clear focus from the input field
        focusManager.clearFocus(false)

        callbacks.onEmailNextClick.invoke()
    }
}
