/*
 * Fetches OAuth settings from host + /oauth/authorize/info; no scheme is added here, so host must
 * already include one.
 */
package auth

import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.OauthSettingsResponse

class GetOauthSettingsAction(private val repository: AuthRepository, private val host: String) {

    suspend operator fun invoke(): OauthSettingsResponse {
        return repository.authApi.fetchOauthSettings(buildString {
            append(host)
            append("/oauth/authorize/info")
        })
    }
}
