/*
 * Session check result: success refreshes auth data before the success action; failure hands
 * completed to the retry confirmation.
 */
package co.quarira.mobilemanagebac.rentenix.data

import app.baseactivity.BaseActivity

internal class VerifySessionResultCallback(
    private val provider: RentenixManagerProvider,
    private val verifySuccess: () -> Unit,
    private val completed: (Boolean) -> Unit,
    private val activity: BaseActivity?
) : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(success: Boolean, message: String?, error: Exception?) {
        if (success) {
            provider.authData = provider.getAuthData()
            verifySuccess()
        } else provider.confirmRetryVerifySession(completed)
        // Runs after either branch, so the progress view is released in both cases.
        activity?.releaseProgressView()
    }
}
