package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import javax.inject.Provider
import androidx.work.WorkerParameters
import app.submission2.SubmissionRepository
import app.submission3.SubmissionUploadManager
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.submission.domain.UploadAssetWorkRequest

/**
 * Builds the app's workers with their dependencies; other workers fall back to WorkManager's
 * default factory. The upload manager is made only when a worker needs it: it needs WorkManager,
 * which asks the app for this factory when it first starts.
 */
class InjectingWorkerFactory(
    private val submissionRepository: SubmissionRepository,
    private val rolesManager: UserRoleResolver,
    private val submissionUploadManager: Provider<SubmissionUploadManager>
) : WorkerFactory() {

    /**
     * Returning null lets WorkManager build the worker with its default factory.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // WorkManager passes the worker's full class name. The provider is first asked for the
        // upload manager only once an upload worker is created.
        UploadAssetWorkRequest::class.java.name -> UploadAssetWorkRequest(
            appContext,
            workerParameters,
            submissionRepository,
            rolesManager,
            submissionUploadManager.get()
        )
        else -> null
    }
}
