/*
 * Builds a token request from the state's email, the provider value, the received code and the
 * saved language, then sends it through authRepository and persists remember-me on success.
 */
package login.state

import app.config.LocaleHelper
import co.quarira.mobilemanagebac.login.viewModel.LoginViewModel
import auth2.AuthProvider
import auth2.AuthTokenRequest

/**
 * Signs in with a token issued by a third-party provider.
 */
suspend fun LoginViewModel.loginThirdParty(
    code: String,
    provider: AuthProvider,
    redirectUri: String
) {
    setState(state.copy(loading = true))

    val tokenRequest = AuthTokenRequest(
        email = state.email,
        authType = provider.value,
        authToken = code,
        lang = LocaleHelper.getSavedLanguage()
    )
    val authResult = authRepository.thirdPartyLogin(tokenRequest)
    // Loading is cleared before the result is inspected, whatever the outcome.
    setState(state.copy(loading = false))

    authResult.processResult {
        persistRememberMe()
    }
}
