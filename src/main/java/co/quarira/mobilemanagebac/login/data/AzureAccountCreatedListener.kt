/*
 * Bridges creation of an MSAL multiple-account client to an interactive sign-in and reports every
 * outcome through one result callback. Once the client exists, onCreated starts an interactive
 * token request and hands a nested AzureAuthCallback the same result callback. If the client
 * cannot be created, onError reports an Error at once. The nested callback turns cancel, failure
 * and success into AzureSignInResult values. On success it takes the username and ID token from
 * the account, then from its tenant profiles.
 */
package co.quarira.mobilemanagebac.login.data

import android.app.Activity
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.MultiTenantAccount
import com.microsoft.identity.client.exception.MsalException
import timber.log.Timber

class AzureAccountCreatedListener(
    private val activity: Activity,
    private val resultCallback: (MicrosoftSignInManager.AzureSignInResult) -> Unit,
) : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {

    override fun onCreated(application: IMultipleAccountPublicClientApplication) {
        Timber.d("azureSignIn onCreated")
        val callback = AzureAuthCallback(resultCallback)

        // This is the interactive call, so the activity is what hosts the sign-in screen; the
        // result arrives later on the callback, not as a return value.
        application.acquireToken(
            activity,
            MicrosoftSignInManager.SCOPES,
            callback,
        )
    }

    override fun onError(exception: MsalException) {
        Timber.d("azureSignIn onError")
        resultCallback.invoke(MicrosoftSignInManager.AzureSignInResult.Error("azureSignIn onError: $exception"))
    }

    class AzureAuthCallback(
        private val resultCallback: (MicrosoftSignInManager.AzureSignInResult) -> Unit,
    ) : AuthenticationCallback {

        override fun onCancel() {
            Timber.d("getAuthInteractiveCallback User cancelled login.")
            resultCallback.invoke(MicrosoftSignInManager.AzureSignInResult.Error("User canceled"))
        }

        override fun onError(exception: MsalException) {
            Timber.d("getAuthInteractiveCallback Authentication failed: $exception")
            resultCallback.invoke(MicrosoftSignInManager.AzureSignInResult.Error("getAuthInteractiveCallback Authentication failed: $exception"))
        }

        override fun onSuccess(authenticationResult: IAuthenticationResult) {
            var token = authenticationResult.account.idToken
            var name = authenticationResult.account.username
            // Each tenant profile overwrites name and token, so the pair kept comes from the last
            // profile the map yields; with no profiles the account-level values stay.
            for (tenantProfile in (authenticationResult.account as MultiTenantAccount).tenantProfiles.values) {
                name = tenantProfile.username
                token = tenantProfile.idToken
            }
            Timber.d("getAuthInteractiveCallback Successfully authenticated $authenticationResult")
            // A null token gives an Error reading "Token is null".
            if (token != null) {
                if (name != null) {
                    resultCallback.invoke(MicrosoftSignInManager.AzureSignInResult.Success(name, token))
                }
            } else {
                resultCallback.invoke(MicrosoftSignInManager.AzureSignInResult.Error("Token is $token"))
            }
        }
    }
}
