/*
 * Runs ClassesPagingSource against a mock school server to check which roster endpoint it calls,
 * how it encodes filters, how it finds the next page, how failures surface and how unknown actions
 * map. Each test starts logged in as a teacher, with the mock server as the host. Requests are
 * read back in the order they were sent.
 */
package app.classes

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.injection.AppComponent
import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import roster.filter.AppliedRosterFilters

@RunWith(AppTestRunner::class)
class ClassesPagingSourceTest {

    private lateinit var server: MockWebServer
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        server = SchoolServer.start()
        component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        // The source reads the host, login flag and role from these preferences, so they must be
        // set before any load.
        component.preferencesProvider.get().apply {
            putString("shareHost", SchoolServer.host(server))
            putBoolean("user_logged_in", true)
            putString("USER_ROLE", "teacher")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a fresh source on each call with the query "bio" and refreshes from key with a load
     * size of 8; runBlocking waits for the single result.
     */
    private fun load(
        archived: Boolean = false,
        filters: AppliedRosterFilters = AppliedRosterFilters(),
        key: Int? = null
    ): LoadResult<Int, ClassEntity> = runBlocking {
        ClassesPagingSource(
            component.classesProvider.get(), component.userSessionProvider.get(), "bio", archived, filters
        ).load(LoadParams.Refresh(key, 8, false))
    }

    /**
     * Builds a one-item page whose meta tells the source the current page and how many pages
     * exist.
     */
    private fun page(page: Int, totalPages: Int, item: String = """{"id":7,"name":"Biology HL"}""") =
        MockResponse().setBody("""{"items":[$item],"meta":{"total":9,"total_pages":$totalPages,"page":$page,"per_page":8}}""")

    @Test
    fun aParentsClassesComeFromTheRosterEndpointEvenWhenArchivedIsAsked() {
        component.preferencesProvider.get().putString("USER_ROLE", "parent")
        server.enqueue(page(1, 1))

        load(archived = true)

        // takeRequest returns null after five seconds without a request, so the !! fails the test
        // instead of hanging.
        assertEquals("/api/mobile/parent/classes/roster", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
    }

    @Test
    fun theAllClassesLoadSendsEachChosenFilterAsARepeatedKeyAndLeavesOutEmptyOnes() {
        server.enqueue(page(1, 1))

        // Going by the assertions below, "dp" goes out as program_code, the two lists go out as
        // repeated grade and teacher keys, and the null list is not sent at all.
        load(archived = true, filters = AppliedRosterFilters(true, "dp", listOf(3, 7), null, listOf(42)))

        val url = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/api/mobile/teacher/classes/roster/all", url.encodedPath)
        assertEquals("bio", url.queryParameter("q"))
        assertEquals("true", url.queryParameter("archived"))
        assertEquals("dp", url.queryParameter("program_code"))
        assertEquals(listOf("3", "7"), url.queryParameterValues("grade_uids[]"))
        assertEquals(listOf("42"), url.queryParameterValues("teacher_ids[]"))
        assertTrue("subject_group_ids[]" !in url.queryParameterNames)
    }

    @Test
    fun aPageBeforeTheLastLeadsToTheNextAndTheLastPageEndsTheList() {
        server.enqueue(page(2, 3))
        server.enqueue(page(3, 3))

        // Page 2 of 3 points to key 3; page 3 of 3 has nothing after it.
        assertEquals(3, (load(key = 2) as LoadResult.Page).nextKey)
        assertNull((load(key = 3) as LoadResult.Page).nextKey)
        // The first queued request is the key-2 load, which is sent as page=2.
        assertEquals("2", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("page"))
    }

    @Test
    fun aServerFailureBecomesAPagingErrorTheListCanRetry() {
        server.enqueue(MockResponse().setResponseCode(500))

        assertTrue(load() is LoadResult.Error)
    }

    @Test
    fun actionsTheAppDoesNotKnowKeepTheirTitleButHaveNoType() {
        server.enqueue(page(1, 1, """{"id":7,"name":"Biology HL","actions":[{"id":"archive","title":null},{"id":"Pin","title":"Pin"}]}"""))

        val actions = (load() as LoadResult.Page).data.single().actions

        // The lowercase "archive" id maps to no type and its null title to an empty name, while
        // "Pin" becomes PIN.
        assertEquals(listOf(null, ActionEntity.ActionType.PIN), actions.map { it.type })
        assertEquals(listOf("", "Pin"), actions.map { it.name })
    }
}
