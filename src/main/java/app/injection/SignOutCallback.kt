/*
 * Runs the sign-out sequence only when the caller reports a completed logout; false does nothing.
 * Google logout is launched on the activity's lifecycle scope, and an Azure client is built when
 * stored ids exist. PSPDFKit's annotation creator is then reset, and Rentenix logout hands over to
 * LogoutCallback.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import co.quarira.mobilemanagebac.MainActivity
import com.microsoft.identity.client.PublicClientApplication
import com.pspdfkit.preferences.PSPDFKitPreferences
import auth.AzureSignInListener

class SignOutCallback(
    private val appContext: MainActivity,
    private val loggedIn: Boolean,
    private val caller: String,
) : (Boolean) -> Unit {
    override fun invoke(isLoggedOut: Boolean) {
        if (isLoggedOut) {
            appContext.run {
                // launchWhenCreated runs the Google logout once the activity is at least created,
                // without blocking the steps below.
                lifecycleScope.launchWhenCreated { GoogleSignOutCoroutine(appContext)() }
                val manager = microsoftSignInManager
                val azureConfig = manager.mbSharedPreferences
                val clientId = azureConfig.getString("azure_client_id")
                val tenantId = azureConfig.getString("azure_tenant_id")
                // Both Azure ids must be non-null and non-empty; if either is missing, no client
                // is created.
                if (!clientId.isNullOrEmpty() && !tenantId.isNullOrEmpty()) {
                    val context = manager.context
                    PublicClientApplication.createMultipleAccountPublicClientApplication(
                        /* context = */ context,
                        manager.createAzureConfig(
                            context = context,
                            clientId = clientId,
                            tenantId = tenantId
                        ),
                        /* listener = */ AzureSignInListener(manager, null)
                    )
                }
                PSPDFKitPreferences
                    .get(this)
                    .run {
                        // Clears the annotation creator name only when one is set.
                        if (isAnnotationCreatorSet) {
                            resetAnnotationCreator()
                        }
                    }
                // Rentenix logout runs last and hands off to the callback that performs the
                // final logout.
                rentenixManager.logout(LogoutCallback(this, loggedIn, this@SignOutCallback.caller))
            }
        }
    }
}
