/*
 * Resets a forgotten password by running ForgotPasswordAction with the stored user id and school
 * host, wrapped in loading state, then sends ResetCompletedEvent on success.
 */
package forgotpassword

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.login.forgotPassword.viewModel.ForgotPasswordViewModel

import auth.ForgotPasswordAction

suspend fun ForgotPasswordViewModel.resetPassword() {
    // Returns with no loading and no request if either value is null.
    val userId = userId ?: return
    val schoolHost = schoolHost ?: return
    showLoading()
    val result = executeRequest(
        ForgotPasswordAction(authRepository, userId, schoolHost)
    )
    hideLoading()
    processResult(
        result,
        doOnValidation = null,
        doOnConnectionError = null,
        doOnSuccess = { sendEvent(ResetCompletedEvent) }
    )
}
