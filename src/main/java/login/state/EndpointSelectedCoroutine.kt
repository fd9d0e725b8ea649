/*
 * Reacts to the user picking an endpoint: it builds an https base URL, fetches OAuth settings from
 * it, and on success stores the sign-in host and fixed host, records the chosen endpoint with its
 * OAuth flag and saves the endpoint id. On error the endpoint is still recorded, but OAuth is
 * switched off.
 */
package login.state

import auth.EndpointEntity
import auth.GetOauthSettingsAction
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.login.viewModel.LoginViewModel

/**
 * Handles endpoint selection: loads OAuth flow settings and updates UI state.
 */
suspend fun LoginViewModel.onEndpointSelected(selected: EndpointEntity) {
    setState(state.copy(loading = true))

    val finalEndpoint = if (selected.fixedHost != null) {
        "https://${selected.fixedHost}"
    } else {
        "https://${selected.apiHost}"
    }

    executeRequest {
        GetOauthSettingsAction(authRepository, finalEndpoint)()
    }.doOnSuccess { settings ->

        settings.signInHost?.also { signInHostUrl ->
            oAuthManager.sharedPreferences.putString(
                "oauth_sign_in_host",
                signInHostUrl
            )
        }

        selected.fixedHost?.also { fixedHost ->
            saveShareHost(fixedHost)
        }

        // Inverts mobileOAuthDisabled, so false gives true, and both true and null give false.
        val oauthFlow = settings.mobileOAuthDisabled?.let { !it } ?: false

        setState(
            state.copy(
                loading = false,
                chosenEndpoint = selected,
                chosenSchool = null,
                oauthFlow = oauthFlow
            )
        )

        mbSharedPreferences.putInt("SAVED_ENDPOINT", selected.id)
    }.doOnError {
        // Loading is not cleared here; the final setState below handles that for both outcomes.
        setState(state.copy(chosenEndpoint = selected, chosenSchool = null, oauthFlow = false))
    }
    setState(state.copy(loading = false))
}
