/*
 * When a multiple-account MSAL application is created, this signs out every account it holds. A
 * creation error is reported to onResult as false.
 */
package auth

import co.quarira.mobilemanagebac.login.data.MicrosoftSignInManager
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.launch

class AzureSignInListener(
    private val signInManager: MicrosoftSignInManager,
    private val onResult: ((Boolean) -> Unit)?,
) : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {

    override fun onCreated(application: IMultipleAccountPublicClientApplication) {
        timber.log.Timber.d("azureSignIn onCreated")
        with(signInManager) {
            // Account removal runs in signInManager's applicationScope, so onCreated returns
            // before the removal finishes.
            applicationScope.launch {
            // Remove every signed-in account and clear the stored Azure identifiers
            application.accounts.forEach {
                val isAccountRemoved = application.removeAccount(it)
                timber.log.Timber.d("signOut ${it.username} log out $isAccountRemoved")
                // Both identifiers are blanked inside the loop, once per account, so when there
                // are no accounts the stored values stay as they were.
                mbSharedPreferences.putString("azure_client_id", "")
                mbSharedPreferences.putString("azure_tenant_id", "")
            }
            }
        }
    }
    override fun onError(exception: MsalException) {
        timber.log.Timber.d("azureSignIn onError")
        // onResult is optional, and when it is null the error is only logged.
        onResult?.invoke(false)
    }

}
