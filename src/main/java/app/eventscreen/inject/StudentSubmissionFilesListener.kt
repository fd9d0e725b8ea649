/*
 * Handles clicks in a student's submission file list. Adding only sends a NoOpEvent, a file tap
 * requests its download action, and the menu opens a bottom list dialog of the file's actions,
 * handled by ActionClickHandler.
 */
package app.eventscreen.inject

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.submission.ui.StudentSubmissionFilesView
import app.submission.files.SubmissionFile
import app.util.extension.toList
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback
import roster.action.ActionClickHandler
import roster.action.ActionRequest
import roster.action.NoOpEvent

/**
 * Handles actions on a student's submission files.
 */
class StudentSubmissionFilesListener(
    private val fragment: EventOverviewFragment
) : StudentSubmissionFilesView.FilesActionListener {
    override fun onAddClick() = fragment.viewModel.sendEvent(event = NoOpEvent())
    override fun onFileClick(file: SubmissionFile) {
        // Picks the first action whose id is "download". Null entries fail the match. A file with
        // no such action, or with no actions at all, does nothing.
        file.actions?.firstOrNull { it?.id == "download" }?.let {
            fragment.viewModel.sendEvent(ActionRequest(item = file, response = it))
        }
    }

    override fun onFileMenuClick(file: SubmissionFile) {
        val context = fragment.requireContext()
        // The dialog opens without a cancel button, without a loading state, with a no-op emoji
        // callback and with nothing preselected. The item chosen goes to ActionClickHandler with
        // the view model, file, fragment and context.
        BottomListDialog<ActionItemResponse>().apply {
            title = context.getString(R.string.actions)
            hideCancel = true
            isLoading.value = false
            onEmojiSelected = NoopStringCallback
            items = file.actions.toList(iconsRepository = fragment.viewModel.iconsRepository)
            selectedItem = null
            onItemSelected = ActionClickHandler(fragment.viewModel, file, fragment, context)
        }.show(fragment.childFragmentManager, "SubmissionFile_Menu")
    }

}
