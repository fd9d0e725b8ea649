/*
 * WebView client for the resource editor's embedded page. When a page finishes, it recomputes the
 * oscLoading flag and sends an empty event if the edit URL itself has loaded. It also starts the
 * view model's page-loaded handling when the portal sign-in callback URL appears. An HTTP auth
 * challenge opens a custom dialog: its OK button passes the typed credentials to the handler, and
 * its Cancel button gets a separate listener.
 */
package app.velrira

import android.app.Dialog
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import app.todo.ActionClickListener
import app.stream.editor.EmptyEvent
import app.stream.editor.onWebViewPageLoaded
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment
import kotlinx.coroutines.launch

class VelriRaWebViewClient(val fragment: VelriRaResourceFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val viewModel = fragment.viewModel
        val currentUrl = url ?: ""
        // oscLoading stays true while the state's oscUrl differs from the edit URL, whichever page
        // just finished.
        val loading = viewModel.state.oscUrl != viewModel.buildEditUrl()
        if (currentUrl == viewModel.buildEditUrl()) {
            viewModel.sendEvent(EmptyEvent())
        }
        // Only oscLoading changes, because the rest of the state is copied unchanged.
        viewModel.updateState(viewModel.state.copy(oscLoading = loading))
        val callbackUrl = "https://local.mobileapp/portal_sign_in_success"
        if (currentUrl == callbackUrl) {
            // Launched in the view model's scope, so onPageFinished returns without waiting for
            // the page-loaded handling.
            viewModel.scope.launch { viewModel.onWebViewPageLoaded() }
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // Without a view there is no context to build the dialog, so the challenge gets no answer.
        val context = view?.context ?: return
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.custom_auth_dialog)
        val usernameField = dialog.findViewById<EditText>(R.id.etEmail)
        val passwordField = dialog.findViewById<EditText>(R.id.etPassword)
        val okButton = dialog.findViewById<Button>(R.id.btnOk)
        val cancelButton = dialog.findViewById<Button>(R.id.btnCancel)
        // The OK listener reads the fields only when clicked, so it sends whatever the user has
        // typed by then.
        okButton.setOnClickListener(AuthDialogClickListener(usernameField, passwordField, handler, dialog))
        cancelButton.setOnClickListener(ActionClickListener(1, handler, dialog))
        dialog.show()
    }
}
