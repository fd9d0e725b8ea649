/*
 * Attaches one asset to a given student's submission through the update endpoint. It is a
 * suspending no-argument function, so callers can run it like any other suspend lambda.
 */
package app.submission2

import co.quarira.mobilemanagebac.submission.data.api.body.AssetIdBody
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission

class AttachAssetToStudentSubmissionLambda(
    private val assetId: Int,
    private val repository: SubmissionRepository,
    private val studentId: Int,
    private val submissionId: Int
) : suspend () -> StudentSubmission {

    override suspend fun invoke(): StudentSubmission {
         // submissionId is sent as dropboxId, and the single asset id is wrapped in a one-element
         // list; a null mapped result throws IllegalStateException.
         return repository.getSubmissionApi().updateStudentSubmission(dropboxId = submissionId, studentId = studentId, assetId = AssetIdBody(listOf(assetId)))
            .let { response ->
                repository.studentSubmissionMapper.toStudentSubmission(response)
                    ?: error("Student Submission is null")
            }
    }
}
