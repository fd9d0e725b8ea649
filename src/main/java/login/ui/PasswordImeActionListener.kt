/*
 * Turns the password field's keyboard Next action into the password-next callback; the
 * KeyboardActionScope argument is ignored.
 */
package login.ui

import androidx.compose.foundation.text.KeyboardActionScope
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks

class PasswordImeActionListener(
    private val callbacks: LoginCallBacks
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        callbacks.onPasswordNextClick()
    }

}
