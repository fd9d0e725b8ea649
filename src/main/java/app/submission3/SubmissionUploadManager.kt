/*
 * Tracks submission file uploads that run as WorkManager jobs, with a stored SubmissionRequest
 * record per upload and a progress notification. uploadSubmissionFile saves a record keyed by the
 * new work request's id and enqueues the job. onSubmissionUploadStarted and
 * onSubmissionUploadFinished look the record up by that UUID and replace its notification. The
 * finished step also deletes the record and emits it on submissionRequestFlow. The cancel methods
 * remove the records, their notifications and the work. The notification channel is created in
 * init, so it exists before any of these methods post to it.
 */
package app.submission3

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.network.UriFileHelper
import app.submission2.SubmissionRequestRepository
import app.ui2.NotificationHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.submission.data.common.SubmissionRequest
import co.quarira.mobilemanagebac.submission.domain.UploadAssetWorkRequest
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubmissionUploadManager(
    private val context: Context,
    private val applicationCoroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val workManager: WorkManager,
    private val mbNotificationManager: NotificationHelper,
    val submissionRepository: SubmissionRequestRepository,
    private val contentHelper: UriFileHelper,
) {
    /**
     * Runs once per instance, so the channel is in place before buildUploadNotification references
     * its id. Android treats creating a channel with an existing id as an update rather than a
     * duplicate.
     */
    init {
        // Create the NotificationChannel.
        val name = context.getString(R.string.submissions)
        val descriptionText = context.getString(R.string.progress_notification_submissions)
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(UPLOAD_SUBMISSION_NOTIFICATION_CHANNEL_ID, name, importance)
        mChannel.description = descriptionText

        mbNotificationManager.notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Notifications are cancelled before deleteAll because their ids are stored only on the
     * records. After deletion, those notifications could no longer be found.
     */
    suspend fun cancelAllSubmissionUploads() {
        Log.d("SubmissionUploadManager", "cancelAllSubmissionUploads")
        val requests = submissionRepository.getSubmissionRequestList()
        requests.forEach {
            it.notificationId?.let { notificationId ->
                mbNotificationManager.cancelNotification(notificationId)
            }
        }
        workManager.cancelAllWork()
        submissionRepository.deleteAll()
    }

    /**
     * Throws IllegalStateException when no record matches the dropboxId and studentId pair. A null
     * studentId is passed to the lookup unchanged.
     */
    suspend fun cancelSubmissionUpload(dropboxId: Int, studentId: Int? = null) {
        Log.d("SubmissionUploadManager", "cancelSubmissionUpload -> dropboxId: $dropboxId, studentId: $studentId")
        val request = submissionRepository.getSubmissionRequestById(dropboxId, studentId)
            ?: throw IllegalStateException("There is no SubmissionRequest with dropboxId: $dropboxId, studentId: $studentId")
        // The record's requestId is also the WorkManager id, so the same UUID both deletes the row
        // and cancels the job.
        submissionRepository.deleteByRequestId(request.requestId)
        request.notificationId?.let { notificationId ->
            mbNotificationManager.cancelNotification(notificationId)
        }
        workManager.cancelWorkById(request.requestId)
    }

    /**
     * When finished is false, the notification shows "uploading" with an indeterminate bar. When
     * it is true, the notification shows "uploaded", and setProgress(0, 0, false) removes the bar.
     */
    private fun buildUploadNotification(
        title: String,
        subTitle: String,
        finished: Boolean
    ): Notification {
        val bodyRes = if (finished) {
            R.string.uploaded
        } else {
            R.string.uploading
        }
        val builder =
            NotificationCompat.Builder(context, UPLOAD_SUBMISSION_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.sm_icon_notification)
                .setSubText(subTitle)
                .setContentTitle(title)
                .setContentText(context.getString(bodyRes))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setProgress(0, 0, !finished)
                .setGroup(UPLOAD_SUBMISSION_NOTIFICATION_GROUP_ID)

        return builder.build()
    }

    suspend fun getSubmissionRequest(uploadRequestId: UUID) = submissionRepository.getSubmissionRequestByUuid(uploadRequestId)

    suspend fun hasOngoingSubmissions() = submissionRepository.getSubmissionRequestList().isNotEmpty()

    /**
     * The flow has no replay or buffer, so emit suspends until every current collector takes the
     * value. A value emitted while nothing is collecting is dropped.
     */
    val submissionRequestFlow = MutableSharedFlow<SubmissionRequest>()

    /**
     * Throws if the UUID has no record. The "uploaded" notification gets a fresh counter id that
     * is never stored, so the cancel methods cannot remove it later.
     */
    suspend fun onSubmissionUploadFinished(uploadRequestId: UUID) {
        Log.d("SubmissionUploadManager", "onSubmissionUploadFinished -> Request Id: $uploadRequestId")
        val request = submissionRepository.getSubmissionRequestByUuid(uploadRequestId)
            ?: throw IllegalStateException("There is no SubmissionRequest with uploadRequestId: $uploadRequestId")

        val notification = buildUploadNotification(
            title = request.fileName,
            subTitle = request.eventName,
            finished = true
        )

        request.notificationId?.let {
            mbNotificationManager.cancelNotification(it)
        }

        mbNotificationManager.notifyCompat(
            id = NotificationHelper.idCounter.incrementAndGet(),
            notification = notification
        )

        submissionRepository.deleteByRequestId(request.requestId)
        // Emitting in the application scope keeps this suspend call from waiting on slow
        // collectors. The request object stays usable after its row has been deleted.
        applicationCoroutineScope.launch {
            submissionRequestFlow.emit(request)
        }
    }

    /**
     * The ongoing notification replaces any earlier one for this request. Its new id is saved on
     * the record, so the finish and cancel paths can find and cancel it.
     */
    suspend fun onSubmissionUploadStarted(uploadRequestId: UUID) {
        Log.d("SubmissionUploadManager", "onSubmissionUploadStarted -> Request Id: $uploadRequestId")
        val request = submissionRepository.getSubmissionRequestByUuid(uploadRequestId)
            ?: throw IllegalStateException("There is no SubmissionRequest with uploadRequestId: $uploadRequestId")
        request.notificationId?.let {
            mbNotificationManager.cancelNotification(it)
        }
        val notificationId = NotificationHelper.idCounter.incrementAndGet()
        val notification = buildUploadNotification(
            title = request.fileName,
            subTitle = request.eventName,
            finished = false
        )
        request.notificationId = notificationId
        submissionRepository.saveRequest(request)
        mbNotificationManager.notifyCompat(
            id = notificationId,
            notification = notification
        )
    }

    /**
     * Runs on the injected dispatcher because the display-name query reads from the content
     * resolver. The record is saved before enqueue, so it already exists when the job starts and
     * reports its id back.
     */
    suspend fun uploadSubmissionFile(
        uri: Uri,
        eventName: String,
        dropboxId: Int,
        studentId: Int?
    ): SubmissionRequest {
        return withContext(coroutineDispatcher) {
            Log.d("SubmissionUploadManager", "uploadSubmissionFile -> File to upload: $uri")
            val fileName = contentHelper.queryDisplayName(uri)
            // The generated request id becomes the key that ties the WorkManager job to the stored
            // SubmissionRequest.
            val uploadRequest = OneTimeWorkRequestBuilder<UploadAssetWorkRequest>()
                .addTag(TAG_FILE_SUBMISSION)
                .build()

            Log.d("SubmissionUploadManager", "uploadSubmissionFile -> Enqueue RequestId: ${uploadRequest.id}")
            val request = SubmissionRequest(
                requestId = uploadRequest.id,
                fileName = fileName,
                fileUriPath = uri.toString(),
                eventName = eventName,
                dropboxId = dropboxId,
                studentId = studentId,
                notificationId = null
            )
            submissionRepository.saveRequest(request)
            workManager.enqueue(
                listOf(uploadRequest)
            )

            request
        }
    }

    /**
     * The channel id must match between the init block and the notification builder. A mismatch
     * would leave notifications posted to a channel that does not exist.
     */
    private companion object {
        const val UPLOAD_SUBMISSION_NOTIFICATION_CHANNEL_ID = "UPLOAD_SUBMISSION_NOTIFICATION_CHANNEL_ID"
        const val UPLOAD_SUBMISSION_NOTIFICATION_GROUP_ID = "UPLOAD_SUBMISSION_NOTIFICATION_GROUP_ID"
        const val TAG_FILE_SUBMISSION = "TAG_FILE_SUBMISSION"
    }
}
