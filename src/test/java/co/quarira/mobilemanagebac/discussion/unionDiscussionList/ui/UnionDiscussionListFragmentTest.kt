/*
 * Tests a teacher's class discussion list and the thread and create/edit screens it leads to, with
 * SignedInSchool answering the list, detail and replies requests for class 42.
 * openClassDiscussions starts MainActivity, navigates with the role and union arguments and waits
 * for the list. Tests then tap rows, a "More" button and entries in the dialog it opens through
 * tapInDialog. Rich text goes through writeInEditor, which catches the editor activity started for
 * a result and returns HTML as its result, so no editor UI runs. Each test adds the write endpoint
 * it needs to school.answers before opening the screen and then checks the JSON the app sent.
 */
package co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionFragment
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment
import co.quarira.rte.editor.ui.ZalnoToActivity
import co.quarira.rte.viewer.ui.RteViewer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class UnionDiscussionListFragmentTest {

    /**
     * Every request in these tests is under this path; the tests' mutations append "/1",
     * "/1/replies" or nothing.
     */
    private val discussions = "/api/mobile/teacher/classes/42/discussions"
    /**
     * This is the only item with actions and a body; it is also the answer for its own detail, so
     * the edit form starts from this topic and body.
     */
    private val labSafety = """{"id":1,"gid":"gid://Discussion/1","topic":"Lab safety","body":"<p>Goggles on</p>","replies_count":1,""" +
        """"author":{"full_name":"Ann Lee"},"actions":[{"id":"edit","title":"Edit"},{"id":"delete","title":"Delete"}]}"""
    private val school = SignedInSchool(
        "teacher",
        mapOf(
            "GET $discussions" to """{"items":[$labSafety,{"id":2,"gid":"gid://Discussion/2","topic":"Field trip"}],""" +
                """"meta":{"total":2,"total_pages":1,"page":1,"per_page":20}}""",
            "GET $discussions/1" to labSafety,
            "GET $discussions/1/replies" to """{"items":[{"id":5,"body":"Noted","author":{"full_name":"Ben Ode"}}],""" +
                """"meta":{"total":1,"total_pages":1,"page":1,"per_page":20}}""",
        )
    )

    @After
    fun stop() = school.shutdown()

    /**
     * The role, union kind and union id passed here are the parts of the discussions path the
     * tests' answers are keyed on.
     */
    private fun openClassDiscussions(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        activity.navController!!.navigate(
            R.id.UnionDiscussionFragment,
            bundleOf("KEY_ROLE" to "teacher", "KEY_UNION" to "classes", "KEY_UNION_ID" to "42", "config" to "teacher/classes"),
        )
        // The second topic appearing shows that the whole first page has been rendered.
        school.awaitUntil { "Field trip" in Screen.texts(activity) }
        Screen.draw(activity)
    }

    /** Taps [text] in the dialog shown over the screen (an action sheet or a confirmation). */
    private fun tapInDialog(text: String) = Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, text)

    /** Taps a rich-text box, which opens the editor, and hands back [html] as the editor would. */
    private fun writeInEditor(activity: Activity, html: String, box: View? = null) {
        // With a box, a down and an up event at (1,1) are dispatched straight to it as a tap that
        // opens the editor; without one, the caller has already opened the editor, for instance by
        // clicking a prompt.
        box?.let {
            val now = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                it.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
            }
            Screen.idle()
        }
        // Each call to nextStartedActivityForResult takes one intent off the queue, so intents for
        // other activities queued before the editor's are discarded while polling.
        var editor: ShadowActivity.IntentForResult? = null
        school.awaitUntil {
            editor = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ZalnoToActivity::class.java.name }
            editor != null
        }
        // RESULT_OK with the HTML under KEY_RESULT_CONTENT is delivered to the activity as the
        // editor's answer; the idle lets the screen apply it.
        shadowOf(activity).receiveResult(editor!!.intent, Activity.RESULT_OK, Intent().putExtra("KEY_RESULT_CONTENT", html))
        Screen.idle()
    }

    /** The page of the rich-text boxes shown under [view], the part a finger touches. */
    private fun rteViewers(view: View): List<View> = (if (view is WebView && view.parent is RteViewer) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rteViewers(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aClassListsItsDiscussionsUnderItsTopBarAndOpensOneInItsThread() {
        val activity = openClassDiscussions()

        // The top bar's title and buttons are found as texts next to the first row's topic.
        assertTrue(Screen.texts(activity).containsAll(listOf("Discussions", "Menu", "Filter", "Lab safety")))
        Screen.click(activity, "Lab safety")
        school.awaitUntil { "Ben Ode" in Screen.texts(activity) }

        Screen.draw(activity)
        assertTrue(Screen.shownFragment(activity) is DiscussionThreadFragment)
    }

    @Test
    fun aReplyWrittenInTheThreadIsPostedToTheDiscussion() {
        school.answers["POST $discussions/1/replies"] = """{"id":6,"body":"<p>Thanks</p>"}"""
        val activity = openClassDiscussions()
        Screen.click(activity, "Lab safety")
        school.awaitUntil { "Ben Ode" in Screen.texts(activity) }

        // Clicking the comment prompt is what launches the editor, so writeInEditor is called
        // without a box.
        Screen.click(activity, "Write a comment…")
        writeInEditor(activity, "<p>Thanks</p>")
        Screen.click(activity, "Send")
        school.awaitUntil { school.sent("POST", "$discussions/1/replies").isNotEmpty() }

        // The reply's "body" field must be exactly the HTML the editor returned, unchanged.
        assertEquals("<p>Thanks</p>", JSONObject(school.sent("POST", "$discussions/1/replies").single().body.readUtf8()).getString("body"))
    }

    @Test
    fun moreOffersCreateAndTheNewDiscussionIsPosted() {
        // This answer is what offers the "Create discussion" entry on the screen's own menu.
        school.answers["GET /api/mobile/native_components/teacher_classes_discussions_index"] =
            """{"actions":[{"id":"create_discussion","title":"Create discussion"}]}"""
        school.answers["POST $discussions"] = """{"id":3,"topic":"Exam week"}"""
        val activity = openClassDiscussions()

        // The row of a discussion with actions has its own "More"; the top bar's comes once the screen's actions load.
        school.awaitUntil { Screen.texts(activity).count { it == "More" } == 2 }
        Screen.click(activity, "More")
        tapInDialog("Create discussion")
        school.awaitUntil { Screen.shownFragment(activity) is CreateEditDiscussionFragment && "Topic" in Screen.texts(activity) }
        Screen.draw(activity)
        assertFalse((Screen.shownFragment(activity) as CreateEditDiscussionFragment).viewModel.state.loading)
        // The first argument is the text the field shows now; the new discussion's topic field
        // starts empty.
        Screen.type(activity, "", "Exam week")
        // The form's body box is the only rich-text viewer on screen, and single() fails if there
        // is none or more than one.
        writeInEditor(activity, "<p>Revise</p>", rteViewers(activity.window.decorView).single())
        Screen.click(activity, "Done")
        school.awaitUntil { school.sent("POST", discussions).isNotEmpty() }

        val sent = JSONObject(school.sent("POST", discussions).single().body.readUtf8())
        assertEquals("Exam week" to "<p>Revise</p>", sent.getString("topic") to sent.getString("body"))
        // After the POST succeeds the app returns to the list screen.
        school.awaitUntil { Screen.shownFragment(activity) is UnionDiscussionListFragment }
    }

    @Test
    fun editingADiscussionShowsItsTopicAndSavesTheChange() {
        school.answers["PUT $discussions/1"] = labSafety
        val activity = openClassDiscussions()

        Screen.click(activity, "More")
        tapInDialog("Edit")
        school.awaitUntil { "Lab safety" in Screen.texts(activity) && Screen.shownFragment(activity) is CreateEditDiscussionFragment }
        Screen.draw(activity)
        // The topic field is found by the topic loaded from the detail answer and is replaced
        // whole.
        Screen.type(activity, "Lab safety", "Lab safety rules")
        Screen.click(activity, "Done")
        school.awaitUntil { school.sent("PUT", "$discussions/1").isNotEmpty() }

        val sent = JSONObject(school.sent("PUT", "$discussions/1").single().body.readUtf8())
        // Only the topic was edited, yet the PUT still sends the body loaded from the detail
        // answer.
        assertEquals("Lab safety rules" to "<p>Goggles on</p>", sent.getString("topic") to sent.getString("body"))
    }

    @Test
    fun deletingADiscussionAsksFirstThenDeletesItOnTheSchool() {
        // An empty body is enough for the delete answer.
        school.answers["DELETE $discussions/1"] = ""
        val activity = openClassDiscussions()

        Screen.click(activity, "More")
        // The first "Delete" is the sheet's entry and the second is the confirmation dialog's
        // button; the DELETE is awaited only after both taps.
        tapInDialog("Delete")
        tapInDialog("Delete")
        school.awaitUntil { school.sent("DELETE", "$discussions/1").isNotEmpty() }
    }
}
