/*
 * Dispatches a tapped action item, by its id, to an ActionHandler for one submission file. The
 * class is itself a function from ActionItemResponse to Unit, so it can be passed wherever such a
 * callback is expected. The ids delete, annotate and cancel_uploading go straight to the handler.
 * The id download first asks the host activity for storage permissions, and any other id opens the
 * response url through the host fragment.
 */
package roster.action

import android.Manifest
import android.content.Context
import app.base.BaseFragmentNew
import app.baseactivity.BaseActivity
import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse

class ActionClickHandler(
    private val handler: ActionHandler,
    private val item: SubmissionFile,
    private val host: BaseFragmentNew,
    private val context: Context
) : (ActionItemResponse) -> Unit {

    override fun invoke(response: ActionItemResponse) {
        when (response.id) {
            "delete" ->
                handler.deleteAction(item)
            "download" -> {
                (host.activity as? BaseActivity)
                    ?.requestPermissionsWithCallback(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        // This runs only from the permission callback. If the host's activity is
                        // not a BaseActivity, the safe cast yields null and the download request
                        // is dropped without any call.
                        handler.performAction(context.contentResolver, item, response)
                    }
            }
            "annotate" -> {
                handler.annotate(item)
            }
            "cancel_uploading" -> {
                handler.cancelUploading()
            }
            else -> {
                // A null url is opened as an empty string; the file name and url travel as string
                // arguments.
                host.openUrl(
                    response.url.orEmpty(),
                    headers = listOf(
                        "KEY_UNION_NAME" to item.fileName,
                        "url" to response.url.orEmpty()
                    )
                )
            }
        }
    }
}
