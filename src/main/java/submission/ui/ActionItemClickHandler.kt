/*
 * Handles a tapped action item for one submission file by matching the item's id. Delete asks for
 * confirmation in a dialog before the view model deletes the file. Download requests storage
 * permissions and leaves the work to DownloadPermissionAction. Annotate and cancel_uploading go
 * straight to the view model, and any other id opens the item's url in the fragment.
 */
package submission.ui

import android.Manifest
import androidx.core.content.res.ResourcesCompat
import app.baseactivity.BaseActivity
import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment
import co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ActionItemClickHandler(
    val fragment: SubmissionFragment,
    val submissionFile: SubmissionFile
) : Function1<ActionItemResponse, Unit> {
    override fun invoke(response: ActionItemResponse) {
        when (val id = response.id) {
            "delete" -> {
                // The event is logged on the tap, before the user confirms, so cancelled deletions
                // are counted too.
                fragment.viewModel.logScreenEvent(SubmissionViewModel.ActionType.DELETE)
                MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    setBackground(ResourcesCompat.getDrawable(fragment.resources, R.drawable.bg_rounded_white, fragment.requireContext().theme))
                    setTitle(R.string.confiramtion)
                    setMessage(R.string.are_you_sure_you_want_to_delete_file)
                    // A null listener only closes the dialog and leaves the file untouched.
                    setNegativeButton(R.string.cancel, null)
                    setPositiveButton(R.string.delete) { _, _ ->
                        fragment.viewModel.deleteAction(submissionFile)
                    }
                    show()
                }
            }
            "download" -> {
                val permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                (fragment.activity as? BaseActivity)?.requestPermissionsWithCallback(
                    permissions,
                    DownloadPermissionAction(fragment, submissionFile, response)
                )
            }
            "annotate" -> {
                fragment.viewModel.annotate(submissionFile)
            }
            "cancel_uploading" -> {
                fragment.viewModel.cancelUploading()
            }
            else -> {
                // A null url becomes an empty string, both opened and passed on under "url".
                val url = response.url.orEmpty()
                // The file name and the url travel to openUrl as header pairs.
                fragment.openUrl(
                    openUrl = url,
                    headers = listOf(
                        "KEY_UNION_NAME" to submissionFile.fileName,
                        "url" to url
                    )
                )
            }
        }
    }
}
