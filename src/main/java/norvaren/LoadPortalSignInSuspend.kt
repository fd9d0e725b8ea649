package norvaren

import app.route.ErrorMessage2
import auth.PortalSignInAction
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewModel
import co.quarira.mobilemanagebac.login.data.dto.PortalSignInResponse
import co.quarira.mobilemanagebac.login.data.executeRequest
import network.handleResult

class LoadPortalSignInSuspend(private val model: NorvaRenViewModel) {
    suspend fun loadPortalSignIn() {
        model.handleResult(
            executeRequest(PortalSignInAction(model.authRepository)),
            { _, message -> if (message.isNotEmpty()) model.sendEvent(ErrorMessage2(message)) }, 
            { 
                // Authorized is set before the URL is read, so it stays true even when the
                // response has no portal URL.
                model.authorized = true
                val state = model.currentState
                // A null response gives a null portal sign-in URL in the new state.
                val portalSignInUrl = (it.b as PortalSignInResponse?)?.portalSignInUrl
                model.setState(state.copy(portalSignInUrl = portalSignInUrl)) 
            }
        )
    }
}
