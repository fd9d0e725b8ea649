/*
 * Runs the submission upload worker the way WorkManager would, through the app's worker factory,
 * against a MockWebServer set as the school's host. Each test first stores a SubmissionRequest
 * under a fresh UUID through the submission repository. It then builds WorkerParameters by hand,
 * with that UUID as the work id, and calls doWork directly. The worker finds the request by that
 * id, uploads the file as an asset, then attaches the returned asset id to the dropbox submission.
 * The tests check the requests sent, the Result returned, and whether the stored request remains.
 */
package co.quarira.mobilemanagebac.submission.domain

import android.net.Uri
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.injection.AppComponent
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.submission.data.common.SubmissionRequest
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The submission upload worker, built by the app's worker factory as WorkManager would build it. */
@RunWith(AppTestRunner::class)
class UploadAssetWorkRequestTest {

    private lateinit var server: MockWebServer
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Read from the app component on each access rather than held in a field.
     */
    private val requests get() = AppComponent.getLinkHandlerProvider(app.generatedComponent() as AppComponent).get().submissionRepository

    @Before
    fun signIn() {
        server = SchoolServer.start()
        app.mbSharedPreferences.putString("shareHost", SchoolServer.host(server))
    }

    @After
    fun stopServer() = server.shutdown()

    private fun storedUpload(studentId: Int?): UUID {
        // A real file in the cache directory gives the upload bytes to read through its file URI.
        val file = File(app.cacheDir, "essay.txt").apply { writeText("My essay") }
        val id = UUID.randomUUID()
        runBlocking {
            // The work id and this request's id are the same UUID; 12 is the dropbox that appears
            // in the attach path, and a non-null studentId selects the teacher's per-student path.
            requests.saveRequest(SubmissionRequest(id, "essay.txt", Uri.fromFile(file).toString(), "History essay", 12, studentId, null))
        }
        return id
    }

    private fun runWorker(id: UUID): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // Input is Data.EMPTY, so the worker has only the work id to find its request; the
        // progress and foreground updaters throw, so a worker calling either one fails the test.
        val params = WorkerParameters(
            id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        // The cast checks that the factory builds this worker class from its class name.
        val worker = app.workerFactory.createWorker(app, UploadAssetWorkRequest::class.java.name, params) as UploadAssetWorkRequest
        // doWork is run to completion on the test thread.
        return runBlocking { worker.doWork() }
    }

    @Test
    fun aStudentsFileIsUploadedThenAttachedToTheirSubmission() {
        app.mbSharedPreferences.putString("USER_ROLE", "student")
        // Two answers in order: 77 is the asset id from the upload, and 3 answers the attach.
        server.enqueue(MockResponse().setBody("""{"id":77}"""))
        server.enqueue(MockResponse().setBody("""{"id":3}"""))
        val id = storedUpload(studentId = null)

        assertEquals(ListenableWorker.Result.success(), runWorker(id))

        val upload = server.takeRequest()
        assertEquals("POST /api/mobile/assets", "${upload.method} ${upload.path}")
        val sent = upload.body.readUtf8()
        // The multipart body must carry both the stored file name and the file's text.
        assertTrue(sent.contains("filename=\"essay.txt\"") && sent.contains("My essay"))
        val attach = server.takeRequest()
        assertEquals("PATCH /api/mobile/student/dropboxes/12/submission", "${attach.method} ${attach.path}")
        assertEquals("""{"asset_ids":[77]}""", attach.body.readUtf8())
        // A successful run removes the stored request.
        assertNull(runBlocking { requests.getSubmissionRequestByUuid(id) })
    }

    @Test
    fun aTeachersUploadIsAttachedToTheChosenStudentsSubmission() {
        app.mbSharedPreferences.putString("USER_ROLE", "teacher")
        server.enqueue(MockResponse().setBody("""{"id":77}"""))
        server.enqueue(MockResponse().setBody("""{"id":3}"""))

        assertEquals(ListenableWorker.Result.success(), runWorker(storedUpload(studentId = 8)))

        server.takeRequest()
        val attach = server.takeRequest()
        assertEquals("PATCH /api/mobile/teacher/dropboxes/12/submissions/8", "${attach.method} ${attach.path}")
    }

    @Test
    fun aFailedUploadIsRetriedLaterWithoutAttachingAndKeepsTheRequest() {
        app.mbSharedPreferences.putString("USER_ROLE", "student")
        // Only the upload is answered, with a 500; the run returns retry, the attach is never
        // sent, and the request is kept for the next run.
        server.enqueue(MockResponse().setResponseCode(500))
        val id = storedUpload(studentId = null)

        assertEquals(ListenableWorker.Result.retry(), runWorker(id))

        assertEquals(1, server.requestCount)
        assertNotNull(runBlocking { requests.getSubmissionRequestByUuid(id) })
    }

    @Test
    fun workWhoseRequestIsGoneFailsWithoutCallingTheServer() {
        // A random UUID has no stored request, so the worker fails before any network call.
        assertEquals(ListenableWorker.Result.failure(), runWorker(UUID.randomUUID()))
        assertEquals(0, server.requestCount)
    }
}
