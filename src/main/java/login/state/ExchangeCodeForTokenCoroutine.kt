/*
 * Trades an OAuth authorization code for tokens, using the code challenge held by oAuthManager,
 * then hands the access and refresh tokens to authRepository. When saving succeeds, it sets
 * remember_me, clears loading and sends GoogleSignInClicked. Errors only clear loading and log,
 * while failures also send a localized generic error event.
 */
package login.state

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.login.viewModel.LoginViewModel

/**
 * Exchanges an OAuth authorization code for tokens and saves them.
 */
suspend fun LoginViewModel.exchangeCodeForToken(host: String, code: String) {
    setState(state.copy(loading = true))
    // The stored challenge is read once, before the request, and sent along with the code.
    val codeChallenge = oAuthManager.codeChallenge
    executeRequest {
        oAuthManager.exchangeCode(host, code, codeChallenge)
    }.doOnSuccess { response ->
        saveShareHost(host)

        val accessToken = response.accessToken
        val refreshToken = response.refreshToken

        // Only the success outcome of saving is handled, so loading is cleared inside that branch.
        val tokenSaved = authRepository.handleOAuthLogin(accessToken, refreshToken)

        tokenSaved.processResult(
            onSuccess = {
                // User preference to stay signed in
                mbSharedPreferences.putBoolean("remember_me", true)
                setState(state.copy(loading = false))

                sendEvent(GoogleSignInClicked)
            })
    }.doOnError {
        // The error path shows nothing to the user; it only stops loading and logs at debug level.
        setState(state.copy(loading = false))
        timber.log.Timber.d("onError $it")
    }.doOnFailure { throwable, message ->
        val errorMessage = resourceManager.getString(R.string.something_went_wrong)
        sendEvent(ErrorMessage2(errorMessage))
        setState(state.copy(loading = false))
        timber.log.Timber.d("onFailure $message, $throwable")
    }
}
