/*
 * Hosts a Compose screen for editing a unit stream resource: it passes UI callbacks to the view
 * model and reacts to the one-off events the view model emits. In onCreateView the callbacks are
 * built, and the last one receives a WebView, sets it up and keeps it in a field that the
 * JavaScript check and onDestroy use. Events open the text editor, the file picker dialog and the
 * link-files directory. Their results come back through the activity result launcher and two
 * fragment result listeners, then go into the view model's state. A saved resource sends a result
 * back and navigates up.
 */
package co.quarira.mobilemanagebac.editResource.unitStream.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import browser.UrlOpener
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.editResource.unitStream.viewModel.VelriRaResourceViewModel
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider
import co.quarira.rte.editor.ui.EditorResultContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import events.OpenEditorEvent
import fragmentresult.FragmentResults
import resourceevents.FileLimitReachedEvent
import resourceevents.GarriNexEvent
import resourceevents.ResourceSavedEvent
import resourceevents.ShowFilePickerEvent
import resourcestate.CheckWebViewComponentEvent
import resourcestate.EditStreamResourceUiState
import resourceui.BaseComposeFragment
import resourceui.DismissClickListener
import resourceui.EditStreamResourceScreen
import resourceui.FragmentWebViewClient
import resourceui.JsEvaluationCallback
import resourceui.WebViewBridgeHandler
import uicommon.NavigationRequest
import uicommon.createComposeView

internal class VelriRaResourceFragment :
    BaseComposeFragment<VelriRaResourceViewModel, EditStreamResourceUiState>() {

    override val viewModel by viewModels<VelriRaResourceViewModel>()
    /**
     * Null until the WebView callback runs and again after onDestroy, so the JavaScript check does
     * nothing in those windows.
     */
    private var webView: WebView? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started; the edited text comes back in handleEditResource.
     */
    private val editorResultLauncher = registerForActivityResult(EditorResultContract(), ::handleEditResource)

    override fun onEvent(event: UiEvent) {
        super.onEvent(event)
        when (event) {
            is OpenEditorEvent -> editorResultLauncher.launch(event.newText)

            is ResourceSavedEvent -> {
                // The result under "KEY_IS_CREATED" tells the listening screen whether a new
                // resource was made or an existing one was edited; it is sent before navigating up
                // so it exists when that screen resumes.
                FragmentResults.sendResult(
                    bundleOf("KEY_IS_CREATED" to event.isCreate),
                    this,
                    "KEY_EDIT_UNIT_RESOURCE_RESULT"
                )
                navigateUp()
            }

            is ShowFilePickerEvent -> findNavController().navigate(
                directions = FilePhotoPickerDialog.Companion.FilePhotoPickerDialogArgs(event.maxUploadables)
            )

            is GarriNexEvent -> findNavController().navigate(
                directions = NavigationRequest(
                    destinationId = R.id.GarriNexDirectoryFragment,
                    args = bundleOf("KEY_CLASS_ID" to event.classId)
                )
            )

            is FileLimitReachedEvent -> {
                val ctx = requireContext()
                MaterialAlertDialogBuilder(ctx)
                    .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, ctx.theme))
                    .setTitle(R.string.maximum_file_limit_reached)
                    .setMessage(R.string.maximum_file_limit_reached_description)
                    .setPositiveButton(R.string.ok, DismissClickListener())
                    .show()
            }

            // Asks the page whether its web view component is missing
            is CheckWebViewComponentEvent -> webView?.evaluateJavascript(
                "(typeof(webViewComponent) === \"undefined\") || (webViewComponent === null)",
                JsEvaluationCallback(this)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are positional, so their order must match the callbacks constructor;
        // reordering would silently wire handlers to the wrong actions.
        val callbacks = VelriRaResourceCallbacks(
            { navigateUp() },
            { UrlOpener.open(this@VelriRaResourceFragment, it) },
            viewModel::onTitleTextChange,
            viewModel::onDescriptionTextChange,
            viewModel::onEditBodyClick,
            viewModel::onLinkClick,
            viewModel::onUrlTextChange,
            viewModel::onDoneClick,
            viewModel::onEnabledAddToUnitStreamChange,
            viewModel::onUploadFileClick,
            viewModel::onRemoveFileClick,
            {
                // Kept so CheckWebViewComponentEvent can evaluate script in this page and
                // onDestroy can destroy it.
                webView = it
                CookieManager.getInstance().setAcceptThirdPartyCookies(it, true)
                it.settings.setSupportMultipleWindows(true)
                // The user agent is taken from the state at the moment the WebView is set up;
                // later state changes do not update it.
                it.settings.userAgentString = viewModel.uiState.userAgent
                val client = FragmentWebViewClient(
                    parent = this@VelriRaResourceFragment
                )
                it.webViewClient = client
                val bridge = WebViewBridgeHandler(fragment = this@VelriRaResourceFragment)
                // The page's scripts reach the bridge under the name "webViewComponentBridge", and
                // the bridge handler is tied to this fragment.
                it.addJavascriptInterface(
                    RentenixManagerProvider.TLMsgBridgeJavascriptInterface(bridge),
                    "webViewComponentBridge"
                )
            }
        )
        val context = requireContext()
        return createComposeView(context) {
            EditStreamResourceScreen(viewModel.uiState, callbacks)
        }
    }

    override fun onDestroy() {
        // Destroying the WebView releases its resources, and clearing the field stops later events
        // from touching a destroyed view.
        webView?.let {
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both listeners are registered in every onResume with this fragment as the lifecycle
        // owner, so results are delivered only while it is active.
        FragmentResults.setResultListener(
            lifecycleOwner = this,
            requestKey = "FilePhotoPickerDialog"
        ) { _, result ->
            val selectedFileUriList = result.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            // A missing flag counts as false, so a result with only URIs takes the add-files path.
            val linkExistingFiles = result.getBoolean("RESULT_LINK_EXISTING_FILES", false)
            if (linkExistingFiles) {
                // Linking existing files sends a GarriNexEvent with the view model's classId,
                // which opens the link-files directory.
                with(viewModel) { sendEvent(GarriNexEvent(classId)) }
            } else {
                // getParcelableArrayList returns null when the key is absent, and that null is
                // passed on unchanged.
                viewModel.addFiles(selectedFileUriList)
            }
        }

        FragmentResults.setResultListener(
            lifecycleOwner = this,
            requestKey = "KEY_RESULT_LINK_FILES_DIRECTORY"
        ) { _, result ->
            viewModel.garriNex(
                result.getParcelableArrayList("KEY_RESULT_FILES") ?: return@setResultListener
            )
        }
    }

    /**
     * A null result leaves the body unchanged. Otherwise it replaces the body in a copy of the
     * current state.
     */
    private fun handleEditResource(result: String?) = with(viewModel) {
        if (result != null) {
            updateState(uiState.copy(body = result))
        }
    }
}
