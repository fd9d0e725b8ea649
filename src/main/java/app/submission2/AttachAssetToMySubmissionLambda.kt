/*
 * Attaches one asset to a submission by sending its id as submitted student work. Being a
 * suspending no-argument function, it can be passed wherever such a function is expected.
 */
package app.submission2

import co.quarira.mobilemanagebac.submission.data.api.body.AssetIdBody
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission

class AttachAssetToMySubmissionLambda(
    private val assetId: Int,
    private val repository: SubmissionRepository,
    private val submissionId: Int
) : suspend () -> StudentSubmission {

    override suspend fun invoke(): StudentSubmission {
        // The asset id goes in a one-element list, and a null mapping result throws
        // IllegalStateException instead of returning null.
        return repository.getSubmissionApi().submitStudentWork(submissionId, AssetIdBody(listOf(assetId)))
            .let { response ->
                repository.studentSubmissionMapper.toStudentSubmission(response)
                    ?: error("Student Submission is null")
            }
    }
}
