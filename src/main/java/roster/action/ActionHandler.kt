/*
 * Receives the operations ActionClickHandler dispatches by action id: performing a download
 * action, cancelling an upload, and deleting or annotating a submission file.
 */
package roster.action

import android.content.ContentResolver
import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse

interface ActionHandler {

    fun performAction(resolver: ContentResolver, item: SubmissionFile, response: ActionItemResponse)

    fun cancelUploading()

    fun deleteAction(item: SubmissionFile)

    fun annotate(fileItem: SubmissionFile)
}
