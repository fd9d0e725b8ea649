/*
 * Checks the class discussion list view model against a fake school: loading and paging, errors on
 * the list and on the event tab, adding and removing reactions, the privacy filter, and a reaction
 * reply arriving after a refresh. The school answers the class's discussions, and a reaction POST
 * and DELETE whose bodies become the discussion's new reaction list. Most tests start from
 * openClassDiscussions, which waits for the first page, then call view model handlers and check
 * the requests sent and the state that follows.
 */
package co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import discussion.repository.DiscussionVisibility
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class UnionDiscussionListViewModelTest {

    /**
     * Discussions of class 42 for the teacher role.
     */
    private val discussions = "/api/mobile/teacher/classes/42/discussions"
    private val school = SignedInSchool(
        "teacher",
        mapOf(
            "GET $discussions" to """{"items":[
                {"id":1,"gid":"gid://Discussion/1","topic":"Lab safety","replies_count":2,
                 "author":{"full_name":"Ann Lee"},
                 "reactions":{"data":[{"symbol":"👍","count":1,"liked":true}]}},
                {"id":2,"gid":"gid://Discussion/2","topic":"Field trip"}],
                "meta":{"total":2,"total_pages":1,"page":1,"per_page":20}}""",
            "POST /api/mobile/reactions" to """{"data":[{"symbol":"👍","count":1,"liked":true},{"symbol":"🎉","count":1,"liked":true}]}""",
            "DELETE /api/mobile/reactions" to """{"data":[]}""",
        )
    )

    @After
    fun stopServer() = school.server.shutdown()

    /**
     * Waits until loading has ended with a non-empty list, so each test starts from a loaded first
     * page.
     */
    private fun openClassDiscussions() = school.viewModel<UnionDiscussionListViewModel>(
        "KEY_ROLE" to "teacher", "KEY_UNION_ID" to "42", "config" to "teacher/classes",
    ).also { vm -> school.awaitUntil { !vm.getState().loading && vm.getState().discussionList.isNotEmpty() } }

    @Test
    fun aClassListsItsDiscussionsFromTheSchool() {
        val vm = openClassDiscussions()

        assertEquals(listOf("Lab safety", "Field trip"), vm.getState().discussionList.map { it.topic })
        assertEquals("Ann Lee", vm.getState().discussionList[0].author?.fullName)
        val request = school.sent("GET", discussions).first().requestUrl!!
        // The first request asks for page 1 with 20 per page.
        assertEquals("1", request.queryParameter("page"))
        assertEquals("20", request.queryParameter("per_page"))
        // With no filter applied the private parameter is left out entirely.
        assertNull(request.queryParameter("private"))
    }

    @Test
    fun aDiscussionListTheSchoolCannotSendStopsLoadingAndSaysSo() {
        // With its answer removed the school cannot send the list.
        school.answers.remove("GET $discussions")
        val vm = school.viewModel<UnionDiscussionListViewModel>(
            "KEY_ROLE" to "teacher", "KEY_UNION_ID" to "42", "config" to "teacher/classes",
        )
        val events = school.events(vm)

        school.awaitUntil { events.any { it is ErrorMessage } }

        assertEquals("Something went wrong", events.filterIsInstance<ErrorMessage>().single().message)
        assertFalse(vm.getState().loading)
    }

    @Test
    fun anEventTabTheSchoolCannotSendStopsLoadingAndSaysSo() {
        // The school answers the class's events with 404.
        val vm = openClassDiscussions()
        val events = school.events(vm)

        // Switching to the event tab loads the class's events, which the school has no answer for.
        vm.onEventDiscussionsTabClick()
        school.awaitUntil { events.any { it is ErrorMessage } }

        assertEquals("Something went wrong", events.filterIsInstance<ErrorMessage>().single().message)
        assertFalse(vm.getState().loading)
    }

    @Test
    fun anEventTabThatLoadsStopsLoading() {
        // An empty events page, which should end loading and mark the event list empty.
        school.answers["GET /api/mobile/teacher/generic_events"] =
            """{"items":[],"meta":{"total":0,"total_pages":1,"page":1,"per_page":20}}"""
        val vm = openClassDiscussions()

        vm.onEventDiscussionsTabClick()
        school.awaitUntil { school.sent("GET", "/api/mobile/teacher/generic_events").isNotEmpty() }

        school.awaitUntil { !vm.getState().loading }
        assertTrue(vm.getState().emptyQuariNiaList)
    }

    @Test
    fun tappingAnEmojiAddsTheUsersReactionAndTappingTheirOwnRemovesIt() {
        val vm = openClassDiscussions()
        val first = vm.getState().discussionList[0]

        // The POST body carries the discussion's gid and the symbol, and the discussion's
        // reactions become the two in the answer.
        vm.onEmojiMenuClick(first, "🎉")
        school.awaitUntil { vm.getState().discussionList[0].reactionList.size == 2 }
        assertEquals("""{"item_gid":"gid://Discussion/1","symbol":"🎉"}""",
            school.sent("POST", "/api/mobile/reactions").single().body.readUtf8())

        // Tapping the user's own liked reaction sends a DELETE with its symbol, and the empty
        // answer empties the list.
        vm.onEmojiItemClick(vm.getState().discussionList[0], vm.getState().discussionList[0].reactionList[0])
        school.awaitUntil { vm.getState().discussionList[0].reactionList.isEmpty() }
        assertEquals("""{"item_gid":"gid://Discussion/1","symbol":"👍"}""",
            school.sent("DELETE", "/api/mobile/reactions").single().body.readUtf8())
    }

    @Test
    fun applyingThePrivacyFilterAsksForPrivateDiscussionsAndResettingDropsIt() {
        val vm = openClassDiscussions()

        // A private filter sends private=true once applied, and each apply reloads, hence the
        // waits on the request count.
        vm.onFilterPrivacyChange(DiscussionVisibility.PRIVATE)
        vm.onApplyFilter()
        school.awaitUntil { school.sent("GET", discussions).size >= 2 && !vm.getState().loading }
        assertTrue(vm.getState().filterApplied)
        assertEquals("true", school.sent("GET", discussions).last().requestUrl!!.queryParameter("private"))

        // A public filter sends private=false, not a missing parameter.
        vm.onFilterPrivacyChange(DiscussionVisibility.PUBLIC)
        vm.onApplyFilter()
        school.awaitUntil { school.sent("GET", discussions).size >= 3 }
        assertEquals("false", school.sent("GET", discussions).last().requestUrl!!.queryParameter("private"))

        // Resetting drops the parameter and clears filterApplied.
        vm.onResetFilter()
        school.awaitUntil { school.sent("GET", discussions).size >= 4 }
        assertNull(school.sent("GET", discussions).last().requestUrl!!.queryParameter("private"))
        assertEquals(false, vm.getState().filterApplied)
    }

    @Test
    fun scrollingNearTheEndOfAFullFirstPageAsksForTheSecondPage() {
        // Twenty items fill page 1 of 3 pages for a total of 45.
        val page = (1..20).joinToString(",") { """{"id":$it,"gid":"gid://Discussion/$it","topic":"Topic $it"}""" }
        school.answers["GET $discussions"] = """{"items":[$page],"meta":{"total":45,"total_pages":3,"page":1,"per_page":20}}"""
        val vm = openClassDiscussions()

        // Scrolling to position 13 of the 20 loaded should ask for page 2.
        vm.onListScroll(13)

        school.awaitUntil { school.sent("GET", discussions).any { it.requestUrl!!.queryParameter("page") == "2" } }
    }

    @Test
    fun aReactionAnsweredAfterAPullToRefreshChangedTheDiscussionStillShows() {
        val vm = openClassDiscussions()
        // The reaction's answer is held until the refreshed list is in.
        val answer = CountDownLatch(1)
        val dispatcher = school.server.dispatcher
        // Reaction requests wait up to 10 seconds on the latch; every request, held or not, is
        // then answered by the original dispatcher.
        school.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path.orEmpty().startsWith("/api/mobile/reactions")) answer.await(10, TimeUnit.SECONDS)
                return dispatcher.dispatch(request)
            }
        }

        vm.onEmojiMenuClick(vm.getState().discussionList[0], "🎉")
        // The refreshed list renames the topic so the test can tell when it has arrived.
        school.answers["GET $discussions"] = (school.answers["GET $discussions"] as String).replace("Lab safety", "Lab safety rules")
        vm.onSwipeRefresh()
        school.awaitUntil { vm.getState().discussionList.firstOrNull()?.topic == "Lab safety rules" }
        // The reaction answer is released only after the refreshed list is shown.
        answer.countDown()

        // The late reaction reply lands on the refreshed discussion: it has both reactions and
        // keeps the new topic, so neither update overwrites the other.
        school.awaitUntil { vm.getState().discussionList[0].reactionList.size == 2 }
        assertEquals("Lab safety rules", vm.getState().discussionList[0].topic)
    }
}
