/*
 * Tests the group roster for a student in two ways. The first test runs the roster view model's
 * paging against a mock server. The second calls the groups paging source directly and checks what
 * it returns when the server fails. setUp only points the preferences at the server and keeps the
 * injected component. Each test then builds just what it needs from that component, so the failure
 * case needs neither a view model nor the main looper.
 */
package co.quarira.mobilemanagebac.roster.groups.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.groups.paging.GroupsPagingSource
import app.injection.AppComponent
import app.injection.ViewModelFactory
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import org.robolectric.Shadows.shadowOf
import roster.group.GroupEntity

@RunWith(AppTestRunner::class)
class GroupRosterViewModelTest {

    private lateinit var server: MockWebServer
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        server = SchoolServer.start()
        // Kept in a field so that each test can build either the view model or the groups
        // repository from the same configured component.
        component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        component.preferencesProvider.get().apply {
            putString("shareHost", SchoolServer.host(server))
            putBoolean("user_logged_in", true)
            putString("USER_ROLE", "student")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun myGroupsTabListsTheStudentsGroupsFromTheServer() {
        // A single group on a single page; "total_pages":1 stops paging after this answer.
        server.enqueue(MockResponse().setBody(
            """{"items":[{"id":3,"name":"Chess Club","icon":"chess","members_count":12,"actions":[{"id":"leave","title":"Leave"}],""" +
                """"url":"/groups/3","member":true}],"meta":{"total":1,"total_pages":1,"page":1,"per_page":20}}"""
        ))
        val viewModel = ViewModelFactory(component, null, SavedStateHandle()).groupRosterProvider.get() as GroupRosterViewModel
        val presenter = object : PagingDataPresenter<GroupEntity>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<GroupEntity>) = Unit
        }

        // Only the first PagingData from uiState is presented; the presenter ignores its events
        // and is read through its size and snapshot.
        CoroutineScope(Dispatchers.Main).launch { presenter.collectFrom(viewModel.uiState.first()) }
        // Idles the main looper until an item is presented, giving up after ten seconds so that a
        // missing answer fails the assertions instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (presenter.size == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val url = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/api/mobile/student/groups/roster/my", url.encodedPath)
        // The my-groups tab is expected to ask for non-archived groups explicitly, with
        // archived=false.
        assertEquals("false", url.queryParameter("archived"))
        val group = presenter.snapshot().items.single()
        // Name and member count are compared together as strings, so one assertion shows both
        // values if either is wrong.
        assertEquals(listOf("Chess Club", "12"), listOf(group.name, group.membersCount.toString()))
    }

    @Test
    fun aFailingGroupsAnswerIsAnErrorForTheRosterToShow() {
        // A 500 status with no body.
        server.enqueue(MockResponse().setResponseCode(500))

        // load is called directly in runBlocking. The cast to LoadResult.Error makes any other
        // result fail the test, so the source must report the server error as a result and not
        // return a page.
        val result = runBlocking {
            // With these constructor arguments the request must go to the roster/all path, as
            // asserted below.
            GroupsPagingSource(component.groupsRepositoryProvider.get(), "", true, false)
                .load(LoadParams.Refresh(null, 20, false))
        } as LoadResult.Error

        assertEquals("/api/mobile/student/groups/roster/all", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        // The error carries retrofit's HttpException with the server's status code unchanged.
        assertEquals(500, (result.throwable as HttpException).code())
    }
}
