/*
 * Exposes the activity's Google sign-in logout as an invokable suspend call.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivity

class GoogleSignOutCoroutine(
    private val appContext: MainActivity,
) {
    suspend operator fun invoke() = appContext.googleSignInManager.logout()
}
