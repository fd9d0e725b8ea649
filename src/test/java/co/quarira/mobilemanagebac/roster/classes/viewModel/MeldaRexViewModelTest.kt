/*
 * Tests the class roster view model against a local mock web server. Each test points the app's
 * preferences at that server, signs in as a teacher, and builds a fresh view model through the
 * injected factory. It then drives the view model's flows on Robolectric's main looper. Pages of
 * classes are read by feeding the first PagingData of `classes` into a bare presenter. Join
 * results and empty-state events are caught by coroutines launched on the main dispatcher before
 * the action they observe, so the first emission after the action is not missed.
 */
package co.quarira.mobilemanagebac.roster.classes.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import org.robolectric.RuntimeEnvironment
import app.injection.AppComponent
import app.injection.ViewModelFactory
import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MeldaRexViewModelTest {

    private lateinit var server: MockWebServer
    private lateinit var viewModel: MeldaRexViewModel

    @Before
    fun setUp() {
        // The host, login flag and role are written before the factory is asked for the view
        // model, so anything the view model reads at creation already sees this server and a
        // signed-in teacher.
        server = SchoolServer.start()
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        component.preferencesProvider.get().apply {
            putString("shareHost", SchoolServer.host(server))
            putBoolean("user_logged_in", true)
            putString("USER_ROLE", "teacher")
        }
        // A new ViewModelFactory with a null second argument and an empty SavedStateHandle is
        // built in each setUp, so no view model state carries from one test to the next.
        viewModel = ViewModelFactory(component, null, SavedStateHandle()).meldaRexProvider.get() as MeldaRexViewModel
    }

    @After
    fun tearDown() = server.shutdown()

    /** Runs the main looper until [done] holds: the view model's scope and paging run on it. */
    private fun idleUntil(done: () -> Boolean) {
        // A ten-second wall-clock cap: if `done` never holds, the loop simply ends and the
        // caller's own assertions fail, rather than the test hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets work on other threads, such as the mock server's reply, post
            // its result back before the next idle.
            Thread.sleep(10)
        }
    }

    /**
     * Presents the first page the view model emits and returns the items loaded into it. The
     * presenter ignores its events; only its size and snapshot are read.
     */
    private fun shownClasses(): List<ClassEntity> {
        val presenter = object : PagingDataPresenter<ClassEntity>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ClassEntity>) = Unit
        }
        CoroutineScope(Dispatchers.Main).launch { presenter.collectFrom(viewModel.classes.first()) }
        // Waits for at least one item. A page with no items would make this wait the full ten
        // seconds and then return an empty list.
        idleUntil { presenter.size > 0 }
        return presenter.snapshot().items
    }

    /**
     * Builds a single-page answer: the item JSON strings are joined with ", ", and total is their
     * count. For example, two items give "total":2, and "total_pages":1 means no further page is
     * asked for.
     */
    private fun page(vararg items: String) = MockResponse().setBody(
        """{"items":[${items.joinToString()}],"meta":{"total":${items.size},"total_pages":1,"page":1,"per_page":8}}"""
    )

    @Test
    fun myClassesTabListsTheTeachersOwnClassesFromTheServer() {
        // Queued before shownClasses, because the first load starts as soon as the presenter
        // begins collecting.
        server.enqueue(page(
            """{"id":7,"name":"Biology HL","labels":[{"title":"DP"}],"actions":[{"id":"leave","title":"Leave"}],"member":true}"""
        ))

        val classes = shownClasses()

        // Waits up to five seconds for the request; if none arrives, the `!!` fails the test.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/mobile/teacher/classes/roster/my", request.requestUrl!!.encodedPath)
        assertEquals("1", request.requestUrl!!.queryParameter("page"))
        assertEquals(listOf("Biology HL"), classes.map { it.name })
        assertEquals("DP", classes[0].tags.single().title)
        // The server's action id "leave" must map to ActionType.LEAVE.
        assertEquals(ActionEntity.ActionType.LEAVE, classes[0].actions.single().type)
    }

    @Test
    fun joiningAClassPostsTheMembershipAndUpdatesItsRow() {
        server.enqueue(MockResponse().setBody("""{"id":7,"name":"Biology HL","member":true}"""))
        var joined: Pair<Int, ClassEntity?>? = null
        // The collector is launched and the looper idled before joinClass, so the listener is
        // subscribed when the result is emitted.
        CoroutineScope(Dispatchers.Main).launch { joined = viewModel.joinResults.first() }
        shadowOf(Looper.getMainLooper()).idle()

        // The position is not sent to the server; it must come back unchanged as the first half of
        // the joinResults pair (3 here).
        viewModel.joinClass(classId = 7, position = 3)
        idleUntil { joined != null }

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /api/mobile/teacher/classes/7/membership", "${request.method} ${request.path}")
        assertEquals(3, joined!!.first)
        assertEquals(true, joined!!.second!!.member)
    }

    @Test
    fun loadingArchivedClassesOnMyClassesDoesNotReloadTheList() {
        // A page is queued so that, if the call did trigger a reload, its request would be
        // answered; the test only counts emptyStateEvents.
        server.enqueue(page("""{"id":7,"name":"Biology HL","member":true}"""))
        var reloads = 0
        CoroutineScope(Dispatchers.Main).launch { viewModel.emptyStateEvents.collect { reloads++ } }
        shadowOf(Looper.getMainLooper()).idle()
        var done = false

        // `done` is set only after loadArchivedClasses returns inside the coroutine, so idleUntil
        // waits for the whole call.
        CoroutineScope(Dispatchers.Main).launch { viewModel.loadArchivedClasses(1); done = true }
        idleUntil { done }
        // One more idle delivers any event posted at the end of the call before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, reloads)
    }
}
