/*
 * Drops keyboard focus without forcing it, then reports the email/password Next click to the
 * callbacks, in that order.
 */
package login.ui

import androidx.compose.ui.focus.FocusManager
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks

class LoginFocusClearAction(
    private val focusManager: FocusManager,
    private val callbacks: LoginCallBacks
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(false)
        callbacks.onEmailPasswordNextClick()
    }
}
