/*
 * Uploads one queued file in the background through WorkManager, then attaches the returned asset
 * id to a submission. doWork fetches the request stored for this worker, marks the upload started,
 * then runs the upload and the attach. Any thrown error or non-success result returns retry, while
 * full success marks the upload finished.
 */
package co.quarira.mobilemanagebac.submission.domain

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.submission.data.common.SubmissionRequest
import kotlinx.coroutines.coroutineScope
import app.submission2.AttachAssetToMySubmissionLambda
import app.submission2.AttachAssetToStudentSubmissionLambda
import app.submission2.SubmissionRepository
import app.ui2.UserRoleResolver
import timber.log.Timber
import app.submission3.SubmissionUploadManager

class UploadAssetWorkRequest(
    context: Context,
    params: WorkerParameters,
    val submissionRepository: SubmissionRepository,
    val rolesManager: UserRoleResolver,
    val submissionUploadManager: SubmissionUploadManager
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Requests are keyed by this worker's own id; with no stored request there is nothing to
        // upload, so the job fails without retry.
        val submistionRequest = submissionUploadManager.getSubmissionRequest(id) ?: return Result.failure()
        submissionUploadManager.onSubmissionUploadStarted(id)
        // The catch yields Unit, so any thrown error falls into the non-Success check below and
        // schedules a retry.
        val result = try {
            coroutineScope { uploadAsset(submistionRequest) }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        if (result !is NetworkResult.Success<*>) {
            return Result.retry()
        }
        // Reached only when the upload and the attach both succeeded; retried runs skip this
        // report.
        submissionUploadManager.onSubmissionUploadFinished(id)
        return Result.success()
    }

    private suspend fun uploadAsset(submistionRequest: SubmissionRequest) =
        submissionRepository.uploadAsset(
            uri = Uri.parse(submistionRequest.fileUriPath),
            fileName = submistionRequest.fileName
        ).also {
            // A failed upload throws, so the attach step never runs; doWork catches it and
            // retries.
            if (it !is NetworkResult.Success) {
                throw IllegalStateException((it as Error).message)
            }
        }.let { uploadResult ->
            val assetId = (uploadResult as NetworkResult.Success).data
            // Students attach to their own submission; other roles attach to a named student's,
            // where a null studentId throws and the job retries.
            when (rolesManager.isStudent()) {
                true -> executeRequest(
                    AttachAssetToMySubmissionLambda(
                        assetId = assetId,
                        repository = submissionRepository,
                        submissionId = submistionRequest.dropboxId
                    )
                )
                false -> executeRequest(
                    AttachAssetToStudentSubmissionLambda(
                        assetId = assetId,
                        repository = submissionRepository,
                        submissionId = submistionRequest.dropboxId,
                        studentId = submistionRequest.studentId!!
                    )
                )
            }
        }
}
