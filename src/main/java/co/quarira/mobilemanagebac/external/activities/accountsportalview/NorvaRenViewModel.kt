/*
 * Holds the portal view state, starting with a null sign-in URL. It runs LoadPortalSignInSuspend
 * once at construction and again on each initialize call.
 */
package co.quarira.mobilemanagebac.external.activities.accountsportalview

import norvaren.LoadPortalSignInSuspend
import app.base.StateViewModel
import co.quarira.mobilemanagebac.login.data.AuthRepository

class NorvaRenViewModel(
    val authRepository: AuthRepository
) : StateViewModel<NorvaRenUiState>(NorvaRenUiState(null)) {

    var authorized = false

    init {
        launchInScope { LoadPortalSignInSuspend(this).loadPortalSignIn() }
    }

    override fun initialize() {
        launchInScope { LoadPortalSignInSuspend(this).loadPortalSignIn() }
    }

}
