/*
 * Passes each new checked value straight to the remember-me callback without changing it.
 */
package login.ui

import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks

class RememberMeChangeListener(
    private val callbacks: LoginCallBacks
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        callbacks.onRememberMeClick(booleanValue)
    }

}
