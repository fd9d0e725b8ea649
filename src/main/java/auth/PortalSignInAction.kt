/*
 * Posts a default-constructed PortalSignInBody to the portal sign-in endpoint and returns the raw
 * Retrofit Response, leaving status and body checks to the caller.
 */
package auth

import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.dto.PortalSignInBody
import co.quarira.mobilemanagebac.login.data.dto.PortalSignInResponse
import retrofit2.Response

class PortalSignInAction(private val repository: AuthRepository) : suspend () -> Response<PortalSignInResponse> {

    override suspend operator fun invoke(): Response<PortalSignInResponse> {
        return repository.authApi.portalSignIn(PortalSignInBody())
    }
}
