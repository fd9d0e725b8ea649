/*
 * Drives the portfolio timeline view model the way its screen does. Each test answers its requests
 * from a MockWebServer, then checks both the request the view model sent and the state it settled
 * in. signIn runs before every test and points the app's shared preferences at that server with a
 * student role; a test may switch the role to teacher before calling timeline, and the assertions
 * show the role choosing between student and teacher paths. timeline returns only once the first
 * load is over, so nextRequest can take that initial request before the test's own action.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.viewModel

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.UiEvent
import app.injection.ActivityRetainedComponentImpl
import app.injection.AppComponent
import app.injection.ViewModelFactory
import app.route.ErrorMessage
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.portfolio.timeline.ui.ResourceItemQuickActionAdapter
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import portfolio.AssetAction

/** The portfolio timeline as its screen drives it: the view model from the app's view-model factory, against the school's server. */
@RunWith(AppTestRunner::class)
class PortfolioTimelineViewModelTest {

    /**
     * A fresh server for each test, started in signIn and shut down in stopServer; unless a test
     * sets a dispatcher, enqueued responses go out in the order requests arrive.
     */
    private lateinit var server: MockWebServer
    /**
     * A getter, so it is read again on each use and gives the application Robolectric set up for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun signIn() {
        server = SchoolServer.start()
        // Set before any view model is built, because timeline creates the view model afterwards
        // and every asserted request must reach this server.
        app.mbSharedPreferences.putString("shareHost", SchoolServer.host(server))
        app.mbSharedPreferences.putString("USER_ROLE", "student")
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Builds the view model through the same factory map the app uses, putting args into its
     * SavedStateHandle; the teacher tests pass KEY_STUDENT_ID 7 this way, and 7 then shows up in
     * their paths.
     */
    private fun timeline(vararg args: Pair<String, Any?>): PortfolioTimelineViewModel {
        val component = app.generatedComponent() as AppComponent
        val factory = ViewModelFactory(component, ActivityRetainedComponentImpl(component), SavedStateHandle(mapOf(*args)))
        // The !! fails the test at once if the factory's map has no entry for this view model
        // class.
        val viewModel = factory.hiltViewModelMap[PortfolioTimelineViewModel::class.java]!!.get() as PortfolioTimelineViewModel
        waitUntil { !viewModel.state.loading }
        return viewModel
    }

    /**
     * Polls up to 1000 times: it drains the main looper, checks done, then sleeps 10 ms, so the
     * sleeps add up to about ten seconds before the test fails.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(1000) {
            // Under Robolectric the main looper runs posted work only when idled, so each check
            // first runs whatever the view model posted.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Waits up to five seconds for the next recorded request, turning the null that takeRequest
     * returns on timeout into an AssertionError. Each call consumes one request in arrival order,
     * so tests call it once per request even when they don't check it.
     */
    private fun nextRequest(): RecordedRequest = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request")

    /**
     * itemId is the timeline item's own id and id is the resource's; the delete test shows the
     * resource id, 42, in the path. more is spliced right after start_date, so it must start with
     * a comma.
     */
    private fun entry(itemId: Int, id: Int, kind: String, title: String, more: String = "") =
        """{"id":$itemId,"logable_type":"PortfolioResource","logable":{"id":$id,"kind":"$kind","title":"$title","start_date":"2026-12-01"$more}}"""

    /**
     * total counts only the items on this page, while totalPages tells the view model whether
     * another page exists, as in the paging test with page 1 of 2.
     */
    private fun page(page: Int, totalPages: Int, vararg items: String) = MockResponse().setBody(
        """{"meta":{"total":${items.size},"total_pages":$totalPages,"page":$page,"per_page":20},"items":[${items.joinToString(",")}]}"""
    )

    private fun titles(viewModel: PortfolioTimelineViewModel) = viewModel.state.resourceList.map { it.loggable.title }

    @Test
    fun aStudentSeesTheirPortfolioTimelineFromTheServer() {
        server.enqueue(page(1, 1, entry(5, 42, "note", "My week")))

        val viewModel = timeline()

        // Page 1 of 20 unstarred entries, under the student path because signIn set the role to
        // student.
        assertEquals("/api/mobile/student/portfolio/timeline?starred=false&page=1&per_page=20", nextRequest().path)
        assertEquals(listOf("My week"), titles(viewModel))
        assertEquals(false, viewModel.state.empty)
    }

    @Test
    fun anEntryWithoutAStartDateStillShowsWithTheOthers() {
        // The second item has no start_date key at all.
        server.enqueue(page(1, 1, entry(5, 42, "note", "My week"),
            """{"id":6,"logable_type":"PortfolioResource","logable":{"id":43,"kind":"note","title":"Undated"}}"""))

        val viewModel = timeline()

        assertEquals(listOf("My week", "Undated"), titles(viewModel))
        // The undated entry is kept, with a null addedDate.
        assertEquals(null, viewModel.state.resourceList.last().loggable.addedDate)
    }

    @Test
    fun aTeacherScrollingToTheEndOfAStudentsTimelineLoadsItsNextPageOnce() {
        // Set before timeline so the view model is built for a teacher.
        app.mbSharedPreferences.putString("USER_ROLE", "teacher")
        server.enqueue(page(1, 2, entry(5, 42, "note", "Week one")))
        server.enqueue(page(2, 2, entry(6, 43, "note", "Week two")))
        val viewModel = timeline("KEY_STUDENT_ID" to 7)
        // Consumes the page-1 request so the next request taken is page 2.
        nextRequest()

        // Two scroll callbacks back to back, yet only one page-2 request may follow; a
        // requestCount of 2 proves it.
        viewModel.pagination.onScrolled(0)
        viewModel.pagination.onScrolled(0)
        waitUntil { !viewModel.state.loadingItems }

        assertEquals("/api/mobile/teacher/portfolio/students/7/timeline?starred=false&page=2&per_page=20", nextRequest().path)
        assertEquals(listOf("Week one", "Week two"), titles(viewModel))
        assertEquals(2, server.requestCount)
    }

    @Test
    fun addingALinkPostsAWebsiteResourceAndReloadsTheTimeline() {
        // Three responses, taken in order: the empty first load, the website POST, and the reload
        // that follows it.
        server.enqueue(page(1, 1))
        server.enqueue(MockResponse())
        server.enqueue(page(1, 1, entry(5, 42, "note", "Bridge plan")))
        val viewModel = timeline()
        nextRequest()

        runBlocking { viewModel.handleLinkAdded("https://bridges.example/plan") }
        // The POST and the reload run asynchronously, so the test waits for the third request and
        // for loading to end.
        waitUntil { server.requestCount == 3 && !viewModel.state.loading }

        val post = nextRequest()
        // The expected start_date is today in the view model's own time zone, in the server date
        // format.
        val today = DateFormats.serverDateFormatter.format(LocalDateTime.now(viewModel.timeZoneConfigurationManager.getTimeZone()))
        assertEquals("POST /api/mobile/student/portfolio/resources/websites", "${post.method} ${post.path}")
        assertEquals("""{"start_date":"$today","urls":["https://bridges.example/plan"]}""", post.body.readUtf8())
        assertEquals("/api/mobile/student/portfolio/timeline?starred=false&page=1&per_page=20", nextRequest().path)
        assertEquals(listOf("Bridge plan"), titles(viewModel))
    }

    @Test
    fun pickingAFileUploadsItThenAddsAFilesEntryWithItsAssetId() {
        // Four responses in order: the first load, the upload answering with asset id 77, the
        // files resource POST, and the reload.
        server.enqueue(page(1, 1))
        server.enqueue(MockResponse().setBody("""{"id":77}"""))
        server.enqueue(MockResponse())
        server.enqueue(page(1, 1, entry(6, 50, "file", "essay.txt")))
        val viewModel = timeline()
        nextRequest()
        // A real file in the cache dir, so the view model can read its bytes through a file Uri.
        val file = File(app.cacheDir, "essay.txt").apply { writeText("My essay") }

        runBlocking { viewModel.handleFilesSelected(listOf(Uri.fromFile(file))) }
        waitUntil { server.requestCount == 4 && !viewModel.state.loading }

        val upload = nextRequest()
        assertEquals("POST /api/mobile/assets", "${upload.method} ${upload.path}")
        // The upload is multipart, and its part names the file.
        assertTrue(upload.body.readUtf8().contains("filename=\"essay.txt\""))
        val create = nextRequest()
        assertEquals("POST /api/mobile/student/portfolio/resources/files", "${create.method} ${create.path}")
        // The create request carries the asset id the upload answered with, 77.
        assertEquals("""{"asset_ids":[77]}""", create.body.readUtf8())
        // The reload request after the create; only its resulting titles are checked.
        nextRequest()
        assertEquals(listOf("essay.txt"), titles(viewModel))
    }

    @Test
    fun aRecordedVideoOrPhotoOrPickedFilesOrImagesThatFailToUploadShowAnErrorEachTime() {
        // A dispatcher instead of a queue: every timeline request gets an empty page and every
        // other request gets a 500, however many are made.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("/timeline")) page(1, 1) else MockResponse().setResponseCode(500)
        }
        val viewModel = timeline()
        val errors = mutableListOf<String>()
        // Collecting starts before the four attempts, so every ErrorMessage emitted during them is
        // recorded.
        viewModel.scope.launch { viewModel.events.collect { event: UiEvent -> if (event is ErrorMessage) errors += event.message } }
        val clip = Uri.fromFile(File(app.cacheDir, "clip.mp4").apply { writeText("My clip") })

        // The capture handlers take the clip through the properties set just before them:
        // cameraUri for the video and pendingUri for the photo.
        viewModel.cameraUri = clip
        runBlocking { viewModel.handleVideoTaken() }
        // Each wait needs the count to reach the next number, so each of the four attempts must
        // add exactly one error.
        waitUntil { errors.size == 1 && !viewModel.state.loading }
        viewModel.pendingUri = clip
        runBlocking { viewModel.handlePhotoTaken() }
        waitUntil { errors.size == 2 && !viewModel.state.loading }
        runBlocking { viewModel.handleFilesSelected(listOf(clip)) }
        waitUntil { errors.size == 3 && !viewModel.state.loading }
        runBlocking { viewModel.handlePickedUris(listOf(clip)) }
        waitUntil { errors.size == 4 && !viewModel.state.loading }

        assertEquals(List(4) { app.getString(R.string.something_went_wrong) }, errors)
    }

    @Test
    fun aTeacherDeletingAStudentsEntrySendsBothIdsInTheirPlacesAndDropsTheEntry() {
        app.mbSharedPreferences.putString("USER_ROLE", "teacher")
        server.enqueue(page(1, 1, entry(5, 42, "note", "My week")))
        server.enqueue(MockResponse())
        val viewModel = timeline("KEY_STUDENT_ID" to 7)
        nextRequest()

        // No wait follows, so the DELETE and the updated state must be done by the time
        // runBlocking returns.
        runBlocking { viewModel.deleteResource(viewModel.state.resourceList.single()) }

        val delete = nextRequest()
        // The path holds student id 7 from the saved state and resource id 42, not the timeline
        // item id 5; the note kind maps to the notes segment.
        assertEquals("DELETE /api/mobile/teacher/portfolio/students/7/resources/notes/42", "${delete.method} ${delete.path}")
        assertEquals(emptyList<String>(), titles(viewModel))
        assertEquals(true, viewModel.state.empty)
    }

    @Test
    fun aFailedDeleteKeepsTheEntry() {
        server.enqueue(page(1, 1, entry(5, 42, "note", "My week")))
        // The DELETE fails with a 500.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = timeline()

        runBlocking { viewModel.deleteResource(viewModel.state.resourceList.single()) }

        assertEquals(listOf("My week"), titles(viewModel))
        // Loading is cleared even though the delete failed.
        assertEquals(false, viewModel.state.loading)
    }

    @Test
    fun reloadingAnEntryThatIsNoLongerListedLeavesTheTimelineAsItIs() {
        server.enqueue(page(1, 1, entry(5, 42, "note", "My week")))
        // The refresh answers with item 9, which is not in the list.
        server.enqueue(MockResponse().setBody(entry(9, 60, "note", "New thoughts")))
        val viewModel = timeline()

        runBlocking { viewModel.refreshResource(9) }

        assertEquals(listOf("My week"), titles(viewModel))
    }

    @Test
    fun editingADescriptionSendsItWithTheRestOfTheEntryAndShowsTheSavedEntry() {
        // The extra argument adds a description and can_edit to the resource.
        server.enqueue(page(1, 1, entry(6, 50, "file", "Lab report", ""","description":"Old","can_edit":true""")))
        server.enqueue(MockResponse().setBody("""{"id":50,"kind":"file","title":"Lab report","description":"Measured the bridge","start_date":"2026-12-01"}"""))
        val viewModel = timeline()
        nextRequest()

        // The edit action is chosen on the only entry through the adapter, as a row's quick action
        // would be, before the new text is handed in.
        ResourceItemQuickActionAdapter(viewModel)(AssetAction.EDIT_DESCRIPTION, viewModel.state.resourceList.single(), 0)
        runBlocking { viewModel.handleSimpleTextEdit("Measured the bridge") }

        val put = nextRequest()
        assertEquals("PUT /api/mobile/student/portfolio/resources/files/50", "${put.method} ${put.path}")
        // The PUT carries the whole entry, with an empty asset_ids, not just the new description.
        assertEquals(
            """{"id":50,"description":"Measured the bridge","title":"Lab report","start_date":"2026-12-01","asset_ids":[]}""",
            put.body.readUtf8()
        )
        // The shown description is the one from the server's answer.
        assertEquals(listOf("Measured the bridge"), viewModel.state.resourceList.map { it.loggable.description })
    }
}
