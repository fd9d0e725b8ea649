/*
 * Checks that the discussion thread view model posts comment replies to the right route with the
 * right fields, against a signed-in teacher school whose mock server answers fixed routes for
 * discussion 7 in class 42. open builds the view model with the thread's route arguments plus any
 * extras, then waits until the thread root is loaded and loading has ended. Each test writes the
 * comment text into the state, runs the send handler and reads back the JSON body of the single
 * POST.
 */
package co.quarira.mobilemanagebac.discussion.discussionThread.viewModel

import app.discussion.thread.SendCommentReplyHandler
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class DiscussionThreadViewModelTest {

    private val thread = "/api/mobile/teacher/classes/42/discussions/7"
    private val school = SignedInSchool(
        "teacher",
        mapOf(
            "GET $thread" to """{"id":7,"gid":"gid://Discussion/7","topic":"Lab safety","body":"Goggles on","replies_count":1}""",
            "GET $thread/replies" to """{"items":[{"id":5,"body":"Noted","author":{"full_name":"Ben Ode"}}],
                "meta":{"total":1,"total_pages":1,"page":1,"per_page":20}}""",
            "POST $thread/replies" to """{"id":6,"body":"Thanks"}""",
            "GET $thread/replies/5" to """{"id":5,"body":"Noted","replies_count":0}""",
            "GET $thread/replies/5/children" to """{"items":[],"meta":{"total":0,"total_pages":1,"page":1,"per_page":20}}""",
        )
    )

    @After
    fun stopServer() = school.server.shutdown()

    /**
     * Extra pairs come after the defaults, such as the comment id for a reply thread.
     */
    private fun open(vararg extra: Pair<String, Any?>) = school.viewModel<DiscussionThreadViewModel>(
        "KEY_ROLE" to "teacher", "KEY_UNION_ID" to "42", "config" to "teacher/classes", "KEY_DISCUSSION_ID" to "7", *extra,
    ).also { vm -> school.awaitUntil { vm.state.threadRoot != null && !vm.state.loading } }

    @Test
    fun postingACommentSendsItToTheDiscussionAndCountsIt() {
        val vm = open()
        assertEquals("Lab safety", vm.state.threadRoot?.topic)
        // The replies come in their own request, after the thread itself.
        school.awaitUntil { vm.state.commentList.map { it.body } == listOf("Noted") }

        // The notify option is expected to reach the server as notify_via_email.
        vm.setState { copy(commentText = "Thanks", notifyMembersOption = true) }
        SendCommentReplyHandler(vm)()
        // The mock's thread answer always says one reply, so a count of 2 can only come from the
        // view model counting the posted reply itself.
        school.awaitUntil { vm.state.threadRoot?.repliesCount == 2 }

        val sent = JSONObject(school.sent("POST", "$thread/replies").single().body.readUtf8())
        assertEquals("Thanks", sent.getString("body"))
        assertEquals(true, sent.getBoolean("notify_via_email"))
        assertEquals(false, sent.getBoolean("private"))
        // A top-level comment either has no parent_id or has it as null.
        assertFalse(sent.has("parent_id") && !sent.isNull("parent_id"))
        // The text field is cleared after sending.
        assertEquals("", vm.state.commentText)
    }

    @Test
    fun aReplyOnACommentsThreadIsSentUnderThatComment() {
        // With a comment id of 5, the mock answers reply 5 and its empty list of children, so the
        // screen shows that comment's thread.
        val vm = open("KEY_COMMENT_ID" to 5)

        vm.setState { copy(commentText = "Me too") }
        SendCommentReplyHandler(vm)()
        school.awaitUntil { school.sent("POST", "$thread/replies").isNotEmpty() }

        // The new reply is posted to the discussion's replies route, with the opened comment as
        // its parent.
        assertEquals(5, JSONObject(school.sent("POST", "$thread/replies").single().body.readUtf8()).getInt("parent_id"))
    }
}
