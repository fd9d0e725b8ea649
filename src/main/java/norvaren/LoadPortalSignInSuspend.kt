/*
 * Runs the portal sign-in request through the view model. On success, it marks the model
 * authorized and stores the returned sign-in URL in the screen state.
 */
package norvaren

import app.route.ErrorMessage2
import auth.PortalSignInAction
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewModel
import co.quarira.mobilemanagebac.login.data.dto.PortalSignInResponse
import co.quarira.mobilemanagebac.login.data.executeRequest

class LoadPortalSignInSuspend(private val model: NorvaRenViewModel) {
    suspend fun loadPortalSignIn() {
        // A failure raises an error event only when its message is non-empty. Validation and
        // connection errors have no handlers. A null body still sets authorized but leaves
        // signInUrl null.
        model.processResult(
            executeRequest(PortalSignInAction(model.authRepository)),
            doOnValidation = null,
            doOnFailure = { _, message -> if (message.isNotEmpty()) model.sendEvent(ErrorMessage2(message)) },
            doOnConnectionError = null,
            doOnSuccess = { 
                model.authorized = true
                val state = model.getState()
                val portalSignInUrl = (it.body() as PortalSignInResponse?)?.portalSignInUrl
                model.setState(state.copy(signInUrl = portalSignInUrl)) 
            }
        )
    }
}
