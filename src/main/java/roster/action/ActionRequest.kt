/*
 * A UI event pairing a submission file with the action item response chosen for it.
 */
package roster.action

import app.base.UiEvent
import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse

class ActionRequest(
    val item: SubmissionFile,
    val response: ActionItemResponse
) : UiEvent
