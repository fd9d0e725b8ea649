package login.state

import co.quarira.mobilemanagebac.login.viewModel.LoginViewModel
import loginstate.SignInWithGoogle

/**
 * Signs out of the gateway, then tells the UI whether the OAuth flow is active.
 */
suspend fun LoginViewModel.onSignInGoogleClick() {
    gateway.logout()
    // A null oauthFlow is sent as false.
    sendEvent(SignInWithGoogle(state.oauthFlow == true))
}
