/*
 * Tests the notifications stream view model against the signed-in school's server, which replies
 * from the answers map keyed by path and query. Before every test, serveNotifications points the
 * MNN host and token at that server and registers one page for each of the unread, starred and
 * read lists, plus the unread stats. stream() takes the view model from the app's
 * ViewModelFactory. Each test calls it, polls school.awaitUntil until state shows the server's
 * replies, then checks the lists and the recorded requests in order.
 */
package co.quarira.mobilemanagebac.notifications.stream.viewModel

import androidx.lifecycle.SavedStateHandle
import app.injection.ViewModelFactory
import app.portfolio.noteactions.NoteActionType
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import mnn.MnnApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class NotificationsStreamViewModelTest {

    private val school = SignedInSchool()
    private val list = "/api/frontend/v2/notifications"

    /**
     * Builds one list page. For example, page(15 to "A", hasMore = true) gives items
     * [{"id":15,"title":"A"}] with has_more true, and page() gives an empty items list.
     */
    private fun page(vararg titles: Pair<Int, String>, hasMore: Boolean = false) =
        """{"meta":{"page":1,"has_more":$hasMore},"items":[""" +
            titles.joinToString(",") { (id, title) -> """{"id":$id,"title":"$title"}""" } + "]}"

    @Before
    fun serveNotifications() {
        school.prefs.putString("MNN_HOST", "https://${SchoolServer.host(school.server)}/")
        // The first test checks that requests carry this token as "Bearer mnn-31".
        school.prefs.putString("MNN_TOKEN", "mnn-31")
        // A new process starts with it set, and signing out sets it again; the test JVM keeps it between tests.
        MnnApiManager.needToRecreate = true
        // has_more true here is what makes showMoreUnread true in the first test.
        school.answers["$list?page=1&per_page=20&kind=unread"] = page(15 to "New grade: Essay", hasMore = true)
        school.answers["$list?page=1&per_page=20&kind=starred"] = page(9 to "Trip form")
        school.answers["$list?page=1&per_page=20&kind=read"] = page(3 to "Welcome back", 2 to "Timetable changed")
        // Four unread messages; the first test waits for the unread count to reach 4.
        school.answers["/api/frontend/notifications/stats"] = """{"stats":{"unread_messages":4}}"""
    }

    @After
    fun stop() = school.shutdown()

    private fun stream(): NotificationsStreamViewModel {
        // An empty SavedStateHandle, so the view model gets no saved arguments.
        val factory = ViewModelFactory(school.component, null, SavedStateHandle())
        // The !! fails the test when the factory has no entry for this class.
        return factory.hiltViewModelMap[NotificationsStreamViewModel::class.java]!!.get() as NotificationsStreamViewModel
    }

    /**
     * Titles of the unread, starred and read lists, in that order, each keeping the server's item
     * order.
     */
    private fun NotificationsStreamViewModel.titles() =
        listOf(state.unreadList, state.starredList, state.readList).map { it.map { item -> item.title } }

    @Test
    fun theNotificationsTabListsNewStarredAndReadNotificationsAndUpdatesTheUnreadCount() {
        val stream = stream()

        stream.loadNotifications()
        val unread = school.component.unreadNotificationsManagerProvider.get().unreadCountState
        // Waits for both the lists and the count before asserting, since the count comes from the
        // separate stats request.
        school.awaitUntil { !stream.state.loading && unread.value == 4 }

        assertEquals(listOf(listOf("New grade: Essay"), listOf("Trip form"), listOf("Welcome back", "Timetable changed")), stream.titles())
        assertEquals(true, stream.state.showMoreUnread)
        assertEquals(false, stream.state.emptyState)
        assertEquals("Bearer mnn-31", school.requests.first().getHeader("Authorization"))
    }

    @Test
    fun markingANotificationReadTellsTheServerAndReloadsTheLists() {
        school.answers["$list/15/read"] = """{"notification":{"id":15,"is_read":true}}"""
        val stream = stream()

        // Nothing was loaded first, so the PUT is the first request and the reload's unread page
        // is the second.
        stream.moreActionClick(15, NoteActionType.MARK_AS_READ)
        // A non-empty read list shows that the reload has finished.
        school.awaitUntil { stream.state.readList.isNotEmpty() }

        val put = school.requests.first()
        assertEquals("PUT $list/15/read", "${put.method} ${put.path}")
        assertEquals("$list?page=1&per_page=20&kind=unread", school.requests[1].path)
    }

    @Test
    fun markAllAsReadEmptiesTheNewListOnTheServersWord() {
        school.answers["$list/mark_as_read?ids=all"] = ""
        val stream = stream()
        stream.loadNotifications()
        school.awaitUntil { stream.state.unreadList.isNotEmpty() }
        // Swapped after the first load, so the reload that follows mark-all gets an empty unread
        // page.
        school.answers["$list?page=1&per_page=20&kind=unread"] = page()

        stream.markAllAsRead()
        school.awaitUntil { stream.state.unreadList.isEmpty() }

        // Exactly one PUT with ids=all reached the server.
        assertEquals(1, school.requests.count { it.method == "PUT" && it.path == "$list/mark_as_read?ids=all" })
    }
}
