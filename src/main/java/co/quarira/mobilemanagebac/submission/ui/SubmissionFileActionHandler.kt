/*
 * Handles taps on submission file rows for a fragment. A plain tap sends the file's download
 * action to the fragment's view model as an ActionRequest. The more tap opens a bottom-sheet list
 * built from all of the file's actions.
 */
package co.quarira.mobilemanagebac.submission.ui

import androidx.appcompat.app.ScreenHelpers
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import dialog.bottom.BottomListDialog
import roster.action.ActionRequest
import app.submission.files.SubmissionFile
import submission.ui.ActionItemClickHandler

class SubmissionFileActionHandler(
    private val fragment: SubmissionFragment,
) : SubmissionFilesAdapter.FileActionListener {

    override fun onFileClick(file: SubmissionFile) {
        val viewModel = fragment.viewModel
        // Only an action whose id is exactly "download" counts. A null action list, null entries
        // or no match make the tap do nothing.
        val downloadAction = file.actions?.firstOrNull { it?.id == "download" }
        if (downloadAction != null) {
            viewModel.sendEvent(
                ActionRequest(
                    item = file,
                    response = downloadAction
                )
            )
        }
    }

    override fun onFileMoreClick(file: SubmissionFile) {
        val title = fragment.getString(R.string.actions)
        val items = ScreenHelpers.toDialogItems(file.actions, fragment.fileSaver)
        val onItemSelected = ActionItemClickHandler(fragment, file)
        val dialog = BottomListDialog<ActionItemResponse>()
        dialog.title = title
        dialog.closeOnSelect = true
        dialog.isLoading.value = false
        dialog.items = items
        dialog.selectedItem = null
        dialog.onItemSelected = onItemSelected
        // The chosen action goes to an ActionItemClickHandler bound to this file. The tag names
        // the dialog inside the fragment's child fragment manager.
        dialog.show(fragment.childFragmentManager, "SubmissionFile_Menu")
    }
}
