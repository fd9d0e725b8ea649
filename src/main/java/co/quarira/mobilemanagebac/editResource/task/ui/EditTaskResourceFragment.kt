/*
 * Hosts the task resource editing screen: it builds a Compose view whose callbacks pass user input
 * to EditTaskResourceViewModel, and it reacts to the events that view model emits. Those events
 * open the rich text editor, the file picker or the linked-files directory, show a file-limit
 * dialog, or hand back a result and leave after a save. Picker and directory results return
 * through fragment result listeners, and the editor's returned text is copied into the state's
 * body.
 */
package co.quarira.mobilemanagebac.editResource.task.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.editResource.task.viewModel.EditTaskResourceViewModel
import co.quarira.rte.editor.ui.EditorResultContract
import common.NavigationRequest
import common.createComposeView
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import events.OpenEditorEvent
import links.LinkOpener
import resource.LinkFilesEvent
import resource.MaxFilesReachedEvent
import resource.OpenFilePickerEvent
import resource.ResourceSavedEvent
import results.setListener
import results.setResult
import screen.BaseFragment
import screen.EditTaskResourceScreen
import state.EditTaskResourceUiState

class EditTaskResourceFragment : BaseFragment<EditTaskResourceViewModel, EditTaskResourceUiState>() {

    override val viewModel by viewModels<EditTaskResourceViewModel>()

    // Stores the text returned by the editor in the body of the current state.
    private val resultLauncher = registerForActivityResult(EditorResultContract()) { result ->
        result?.let { viewModel.updateState(viewModel.uiState.copy(body = it)) }
    }

    /**
     * The base class handles the event first, then this screen handles its own event types; any
     * other type matches no branch and is left alone.
     */
    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            is OpenEditorEvent -> resultLauncher.launch(event.content)
            is MaxFilesReachedEvent -> showMaxFilesLimitDialog()
            is ResourceSavedEvent -> {
                // The calling screen reads "KEY_IS_CREATED" under this result key to tell a newly
                // created resource from an edited one; the result is set before navigateBack runs.
                setResult(bundleOf("KEY_IS_CREATED" to event.isCreated), this, "KEY_EDIT_UNIT_RESOURCE_RESULT")
                navigateBack()
            }
            is OpenFilePickerEvent -> {
                // The picker request is built from the files already in the event, so the dialog
                // knows the current selection.
                findNavController().navigate(FilePhotoPickerDialog.createRequest(event.files))
            }
            is LinkFilesEvent -> findNavController().navigate(NavigationRequest(R.id.GarriNexDirectoryFragment, args = bundleOf("KEY_CLASS_ID" to event.classId)))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only back navigation and URL opening run in the fragment itself; every other callback is
        // a view model method reference.
        val editTaskResourceCallbacks = EditTaskResourceCallbacks(
            onNavigationButtonClick = ::navigateBack,
            onUrlClick = { LinkOpener.open(this, it) },
            onTitleTextChange = viewModel::onTitleTextChange,
            onDescriptionTextChange = viewModel::onDescriptionTextChange,
            onEditBodyClick = viewModel::onEditBodyClick,
            onLinkClick = viewModel::onLinkClick,
            onUrlTextChange = viewModel::onUrlTextChange,
            onDoneClick = viewModel::onDoneClick,
            onUploadFileClick = viewModel::onUploadFileClick,
            onRemoveFileClick = viewModel::onRemoveFileClick
        )
        val context = requireContext()
        return createComposeView(context) {
            EditTaskResourceScreen(viewModel.uiState, editTaskResourceCallbacks)
        }
    }

    /**
     * A one-button alert whose OK only dismisses it, so the attached files stay as they are.
     */
    private fun showMaxFilesLimitDialog() {
        AlertDialogBuilder(requireContext())
            .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme))
            .setTitle(R.string.maximum_file_limit_reached)
            .setMessage(R.string.maximum_file_limit_reached_description)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun setupListeners() {
        setListener("FilePhotoPickerDialog") { _, bundle ->
            val selectedFiles = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            val garriNex = bundle.getBoolean("RESULT_LINK_EXISTING_FILES", false)

            // If the picker reports that existing files should be linked, the URI list is ignored
            // and a LinkFilesEvent carrying the class id is emitted, which handleEvent turns into
            // navigation to the directory screen; otherwise the list goes to onFilesPicked and may
            // be null.
            if (garriNex) viewModel.emitEvent(LinkFilesEvent(viewModel.classId))
            else viewModel.onFilesPicked(selectedFiles)
        }

        setListener("KEY_RESULT_LINK_FILES_DIRECTORY") { _, bundle ->
            val selectedFiles = bundle.getParcelableArrayList<Uri>("KEY_RESULT_FILES")
            // A result without a file list is dropped.
            if (selectedFiles != null) viewModel.onLinkedFiles(selectedFiles)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onResume() {
        super.onResume()
        // The listeners are registered again on every resume, each under its own request key.
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
