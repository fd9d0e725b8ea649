/*
 * Hosts the editor screen for one resource, built as a Compose view whose UI callbacks forward
 * either to the fragment or to the view model. It merges picked files into the `fileAssetList` of
 * the view model's `uiState`: device files come back through the "FilePhotoPickerDialog" result,
 * and linked class files come back through the directory screen's result. Events from the view
 * model drive what happens next: opening the rich-text editor, returning a created flag and going
 * back, opening the picker or directory, showing a file-limit dialog, or running JavaScript in the
 * held `webView`.
 */
package co.quarira.mobilemanagebac.velriRaResource.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.rte.editor.ui.ZalnoToContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import navigation.NavigationAction
import app.ui2.DateFormats
import app.velrira.AddToUnitStreamChangedFunction
import app.velrira.BaseVelriRaResourceFragment
import app.velrira.DescriptionChangedFunction
import app.velrira.DoneClickFunction
import app.velrira.EditBodyClickFunction
import app.velrira.JsResultCallback
import app.velrira.VelriRaScreenContent
import app.velrira.VelriRaDismissAction
import app.velrira.VelriRaMessageAction
import app.velrira.VelriRaWebViewSetup
import app.velrira.LinkClickFunction
import app.velrira.RemoveFileAction
import app.velrira.TitleChangedFunction
import app.velrira.UploadFileAction
import app.velrira.UrlTextChangedHandler
import app.route.ShowData
import app.stream.editor.BooleanFlagAction as CreatedEvent
import app.stream.editor.VelriRaResourceUiState
import app.stream.editor.EmptyEvent as NoNetworkEvent
import app.stream.editor.ClassIdAction as ObjectEvent
import app.stream.editor.EmptyAction as UnexpectedErrorEvent
import app.stream.editor.ItemListAction as VisibilityAction

class VelriRaResourceFragment : BaseVelriRaResourceFragment<VelriRaResourceViewModel, VelriRaResourceUiState>() {

    /**
     * Nullable WebView reference; the safe call in the `NoNetworkEvent` branch skips the
     * JavaScript when it is null, and `onDestroy` clears it.
     */
    var webView: WebView? = null

    override val viewModel: VelriRaResourceViewModel by viewModels()

    /**
     * Registered as a property initializer, since `registerForActivityResult` must be called
     * before the fragment is created. A null result leaves the state untouched; otherwise the
     * returned value replaces `noteBody` through `copy`.
     */
    private val rteLauncher = registerForActivityResult(ZalnoToContract()) { result ->
        result?.let {
            viewModel.updateState(viewModel.uiState.copy(noteBody = it))
        }
    }

    override fun onReady() {
        // When the link flag is set, any URIs in the bundle are ignored and an `ObjectEvent`
        // carrying `classId` is sent instead; the `ObjectEvent` branch of `consumeEvent` navigates
        // to the directory screen.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val fileUriList = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            val shouldLinkFile = bundle.getBoolean("RESULT_LINK_EXISTING_FILES", false)
            if (shouldLinkFile) {
                viewModel.sendEvent(ObjectEvent(viewModel.classId))
            } else {
                // A missing or empty URI list returns early, so neither the state nor
                // `selectedUris` changes.
                if (fileUriList.isNullOrEmpty()) return@setFragmentResultListener
                // Works on a copy and appends after the existing entries. For example, 2 existing
                // assets plus 3 picked URIs gives a list of 5.
                val files = viewModel.uiState.fileAssetList.toMutableList()
                for (uri in fileUriList) {
                    viewModel.selectedUris.add(uri)
                    // The timestamp is taken inside the loop, so each asset gets its own time, and
                    // its label is built from the same instant.
                    val now = org.threeten.bp.LocalDateTime.now()
                    val dateString = DateFormats.uiDateFormatter.format(now)
                    val timeString = DateFormats.uiTimeFormatter.format(now)
                    val uploadedAt = viewModel.resourceManager.getFormattedString(R.string.uploaded_at_s, dateString, timeString)
                    val fileName = viewModel.contentHelper.queryDisplayName(uri)
                    val fileType = viewModel.fileTypeManager.getFileType(fileName)
                    // New device files have a null id and use the URI string as their url, with
                    // `newAsset = true`. The same URI was added to `selectedUris` above.
                    files.add(FileAsset(fileName, fileType, now, uploadedAt, null, uri.toString(), newAsset = true))
                }
                // The state is replaced once after the loop, and only then is the save-enabled
                // flag recomputed against the new list.
                viewModel.updateState(viewModel.uiState.copy(fileAssetList = files))
                viewModel.updateSaveEnabled()
            }
        }
        // `classFiles` is overwritten with the latest selection, while `fileAssetList` is appended
        // to. A second pick therefore adds more assets but keeps only the newest selection in
        // `classFiles`.
        setFragmentResultListener("KEY_RESULT_LINK_FILES_DIRECTORY") { _, bundle ->
            @Suppress("DEPRECATION")
            val selectedFileList = bundle.getParcelableArrayList<ClassFile>("KEY_RESULT_FILES")
            if (selectedFileList != null) {
                viewModel.classFiles = selectedFileList
                val linkedFiles = selectedFileList.map { file ->
                    val uploadedAt = if (file.uploadedAt != null) {
                        val date = file.uploadedAt
                        val dateString = DateFormats.uiDateFormatter.format(date)
                        val timeString = DateFormats.uiTimeFormatter.format(date)
                        viewModel.resourceManager.getFormattedString(R.string.uploaded_at_s, dateString, timeString)
                    } else {
                        null
                    }
                    // Linked files keep the id and url from the class file and are marked
                    // `newAsset = false`, which separates them from the device uploads above.
                    FileAsset(file.name, file.type, file.uploadedAt, uploadedAt, file.id, file.url, newAsset = false)
                }
                val files = viewModel.uiState.fileAssetList.toMutableList()
                files.addAll(linkedFiles)
                viewModel.updateState(viewModel.uiState.copy(fileAssetList = files))
                viewModel.updateSaveEnabled()
            }
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class handles the event first; these branches then add the screen-specific
        // behaviour.
        super.consumeEvent(event)
        when (event) {
            is ShowData -> {
                // The event's data becomes the launch input, and the edited body comes back
                // through `rteLauncher`.
                rteLauncher.launch(event.data)
            }
            is CreatedEvent -> {
                // result
                setFragmentResult(
                    "KEY_EDIT_UNIT_RESOURCE_RESULT", bundleOf("KEY_IS_CREATED" to event.flag)
                )
                // navigate back
                navigateBack()
            }
            is VisibilityAction -> {
                // The event's items are passed straight to the picker dialog. Its answer returns
                // through the "FilePhotoPickerDialog" listener in `onReady`.
                findNavController().navigate(
                    FilePhotoPickerDialog.newInstance(event.items)
                )
            }
            is ObjectEvent -> {
                // The class id travels as `KEY_CLASS_ID`. The chosen files come back through the
                // "KEY_RESULT_LINK_FILES_DIRECTORY" listener.
                findNavController().navigate(
                    NavigationAction(
                        R.id.GarriNexDirectoryFragment,
                        bundleOf("KEY_CLASS_ID" to event.classId)
                    )
                )
            }
            is UnexpectedErrorEvent -> {
                // Shown for `UnexpectedErrorEvent` with the maximum-file-limit texts; the OK
                // handler is empty, so the button only dismisses the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setBackground(
                        ResourcesCompat.getDrawable(
                            resources, R.drawable.bg_rounded_white, requireContext().theme
                        )
                    )
                    .setTitle(R.string.maximum_file_limit_reached)
                    .setMessage(R.string.maximum_file_limit_reached_description)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            }
            is NoNetworkEvent -> {
                // Evaluates to true when the editor component is missing from the page; the
                // callback then injects it, so the page can report the chosen flashcards.
                webView?.evaluateJavascript("(typeof(webViewComponent) === \"undefined\") || (webViewComponent === null)", JsResultCallback(this))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when the fragment's view is destroyed rather than when it is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Built once for each view creation. The dismiss, URL and web-view handlers receive
            // the fragment, while all text, click and file handlers receive the view model.
            val callbacks = VelriRaResourceCallbacks(
                onNavigationButtonClick = VelriRaDismissAction(this@VelriRaResourceFragment),
                onUrlClick = VelriRaMessageAction(this@VelriRaResourceFragment),
                onTitleTextChange = TitleChangedFunction(viewModel),
                onDescriptionTextChange = DescriptionChangedFunction(viewModel),
                onLinkClick = LinkClickFunction(viewModel),
                onEditBodyClick = EditBodyClickFunction(viewModel),
                onUrlTextChange = UrlTextChangedHandler(viewModel),
                onDoneClick = DoneClickFunction(viewModel),
                onAddToUnitStreamChange = AddToUnitStreamChangedFunction(viewModel),
                onUploadFileClick = UploadFileAction(viewModel),
                onRemoveFileClick = RemoveFileAction(viewModel),
                onWebViewInit = VelriRaWebViewSetup(this@VelriRaResourceFragment),
            )
            setContent {
                // `VelriRaScreenContent(...)` returns a value that is invoked at once with `()`
                // inside `setContent`.
                VelriRaScreenContent(
                    fragment = this@VelriRaResourceFragment,
                    callbacks = callbacks
                )()
            }
        }
    }

    override fun onDestroy() {
        // The reference is dropped before `super.onDestroy()`, so the fragment no longer holds the
        // WebView once destruction completes.
        webView = null
        super.onDestroy()
    }
}
