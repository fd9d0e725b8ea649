/*
 * Builds a token request from the username, password, client id and saved app language, then
 * passes it to the repository's createSession and discards any result.
 */
package auth

import app.config.LocaleHelper
import co.quarira.mobilemanagebac.login.data.AuthRepository
import auth2.AuthTokenRequest

class VerifyAuthenticationAction(private val repository: AuthRepository, private val username: String, private val password: String, private val clientId: String) {

    suspend operator fun invoke() {

        val authTokenRequest = AuthTokenRequest(
            username = username,
            password = password,
            clientId = clientId,
            lang = LocaleHelper.getSavedLanguage()
        )

        repository.createSession(authTokenRequest)
    }
}
