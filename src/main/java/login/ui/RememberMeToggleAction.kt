/*
 * Sends the callback the inverse of rememberMe in the state captured at construction, so false
 * becomes true.
 */
package login.ui

import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState

class RememberMeToggleAction(
    private val callbacks: LoginCallBacks,
    private val viewState: LoginUiState
) : () -> Unit {
    override fun invoke() {
        callbacks.onRememberMeClick(!viewState.rememberMe)
    }

}
