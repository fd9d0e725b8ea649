/*
 * When called, launches the shared logout coroutine through the view model's launchSafely, passing
 * the login state and caller given at construction.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.logoutCoroutine

class LogoutCallback(
    private val appContext: MainActivity,
    private val loggedIn: Boolean,
    private val caller: String,
) : (Boolean) -> Unit {
    override fun invoke(isLoggedOut: Boolean) {
        val model = appContext.viewModel
        model.launchSafely {
            logoutCoroutine(model, loggedIn, caller)
        }
    }
}
