/*
 * Drives the student's quick add tab inside MainActivity under Robolectric with native graphics:
 * it opens the tab through the nav controller, taps what the screen shows, and checks which
 * fragment opens and what the school's server was sent. SignedInSchool answers by path from its
 * answers map, which each test extends before opening the tab, and records requests for sent() to
 * check. The private helpers wait for text to show, pick from the latest dialog, go back to the
 * menu, and feed results back from the editor and the file chooser. Answers must be in place
 * before openQuickAdd, because the menu and the forms load as they show.
 */
package co.quarira.mobilemanagebac.quickadd.ui

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.quickadd.addExperience.ui.AddExperienceFragment
import co.quarira.mobilemanagebac.quickadd.addGoal.ui.AddGoalFragment
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddJournalEntryFragment
import co.quarira.mobilemanagebac.quickadd.addResources.ui.AddResourcesFragment
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui.JoinEvdeRelAndSubmitCourseworkFragment
import co.quarira.mobilemanagebac.quickadd.valraVia.ui.ValraViaFragment
import co.quarira.mobilemanagebac.quickadd.welroRa.ui.WelroRaFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import co.quarira.rte.editor.ui.ZalnoToActivity
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import org.robolectric.Shadows.shadowOf
import androidx.work.WorkManager
import app.ui2.DateFormats
import org.threeten.bp.ZonedDateTime
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import androidx.core.os.bundleOf
import java.io.File
import com.google.gson.JsonParser
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** The student's quick add tab: its menu and the forms it opens, against the school's server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class QuickAddScreenTest {

    /**
     * Items with a nested_menu open a sheet of their choices, as the nested loop below shows; the
     * others open a form straight away. The sections Portfolio and CAS are among the texts the
     * first test waits for.
     */
    private val menu = """{"items":[
        {"id":"add_goal","title":"Goal","icon":"flag","section":"Portfolio"},
        {"id":"add_reflection","title":"Reflection","icon":"pen","section":"Portfolio"},
        {"id":"portfolio_resources","title":"Portfolio resources","section":"Portfolio",
         "nested_menu":[{"id":"add_portfolio_website","title":"Website"},{"id":"add_portfolio_files","title":"Files"}]},
        {"id":"pbl","title":"Climate project","section":"Projects","nested_menu":[{"id":"add_pbl_journal_7","title":"Journal entry"}]},
        {"id":"add_cas_experience","title":"CAS experience","section":"CAS"},
        {"id":"add_cas_reflection","title":"CAS reflection","section":"CAS"},
        {"id":"join_online_lesson","title":"Join online lesson","section":"Classes"}]}"""
    /**
     * Keys with no method in front are for GETs; keys starting with POST answer posts, and tests
     * add more keys of both kinds.
     */
    private val school = SignedInSchool(
        answers = mapOf(
            "/api/mobile/student/quick_add" to menu,
            "/api/mobile/native_components/student_quick_add" to """{"actions":[{"id":"scan_coursework","title":"Scan coursework"}]}""",
        )
    )

    @After
    fun stopServer() = school.shutdown()

    /**
     * Waits until shows is on screen, which means the menu has loaded. The default, Goal, is in
     * this menu; a test that swaps the menu passes one of its own items instead.
     */
    private fun openQuickAdd(shows: String = "Goal"): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.QuickAddContainerFragment)
        school.awaitUntil { shows in Screen.texts(activity) }
        // Drawing lays out the Compose content so later taps and texts find it.
        Screen.draw(activity)
        return activity
    }

    /** Taps [text] once it shows (the menu loads again each time it is back on screen). */
    private fun MainActivity.tap(text: String) {
        // Screen.click needs the text on screen, and after backToMenu the menu loads again, so
        // each tap first waits through that reload.
        school.awaitUntil { text in Screen.texts(this) }
        Screen.click(this, text)
    }

    private fun MainActivity.shown() = Screen.shownFragment(this)

    /** Taps [item] in the menu sheet that shows now. */
    private fun pickFromSheet(item: String) {
        // The latest dialog is the sheet only if no other dialog was created after the last tap.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("no menu sheet shows", sheet?.isShowing == true)
        // The item is looked up in the dialog's own window, which is apart from the activity's.
        Screen.click(sheet!!.window!!.decorView, item)
    }

    /**
     * isInstance also accepts subclasses; once found, the fragment is drawn so its texts and
     * fields can be reached.
     */
    private fun MainActivity.awaitShown(fragment: Class<*>) =
        school.awaitUntil { fragment.isInstance(shown()) }.also { Screen.draw(this) }

    private fun MainActivity.backToMenu() {
        // false keeps the container itself and pops only what lies above it.
        navController!!.popBackStack(R.id.QuickAddContainerFragment, false)
        Screen.idle()
    }

    @Test
    fun theMenuIsDrawnAndEachKindOfEntryOpensItsForm() {
        val activity = openQuickAdd()
        // The menu's sections may still be coming in when its first item shows.
        school.awaitUntil { Screen.texts(activity).containsAll(listOf("Portfolio", "Goal", "CAS", "Join online lesson", "Scan coursework")) }

        // Items that open their form in one tap.
        val forms = listOf(
            "Goal" to AddGoalFragment::class.java,
            "Reflection" to WelroRaFragment::class.java,
            "CAS experience" to AddExperienceFragment::class.java,
            "Join online lesson" to JoinEvdeRelAndSubmitCourseworkFragment::class.java,
        )
        // Each form goes back to the menu before the next tap, so every item is tapped from the
        // same screen.
        for ((item, form) in forms) {
            activity.tap(item)
            activity.awaitShown(form)
            activity.backToMenu()
        }
        // Items that open a sheet first: the middle value is the choice to pick there, and the CAS
        // reflection choice's label comes from the app's resources.
        val nested = listOf(
            Triple("Portfolio resources", "Website", AddResourcesFragment::class.java),
            Triple("Climate project", "Journal entry", AddJournalEntryFragment::class.java),
            Triple("CAS reflection", activity.getString(R.string.post_experience_reflection_journal_picker_title), ValraViaFragment::class.java),
        )
        for ((item, choice, form) in nested) {
            activity.tap(item)
            pickFromSheet(choice)
            activity.awaitShown(form)
            activity.backToMenu()
        }
    }

    @Test
    fun aGoalIsAddedFromTheMenu() {
        // Set before the tab opens, so the answer is ready when the form posts.
        school.answers["POST /api/mobile/student/portfolio/goals"] = "{}"
        val activity = openQuickAdd()
        activity.tap("Goal")
        activity.awaitShown(AddGoalFragment::class.java)
        Screen.type(activity, "", "Read ten books")
        activity.tap(activity.getString(R.string.add))

        // The post is sent asynchronously, so the test waits until one is recorded before reading
        // it.
        school.awaitUntil { school.sent("POST", "/api/mobile/student/portfolio/goals").isNotEmpty() }
        // single also asserts that the goal was posted exactly once.
        assertTrue(school.sent("POST", "/api/mobile/student/portfolio/goals").single().body.readUtf8().contains("\"title\":\"Read ten books\""))
        // After saving, the screen returns to the menu.
        activity.awaitShown(QuickAddContainerFragment::class.java)
    }

    @Test
    fun anExperienceIsAddedFromTheMenu() {
        // Answers for what the experience form fetches, all given before the tab opens.
        school.answers["/api/mobile/cover_images"] = """{"items":[{"id":"c1","url":"/cover.png"}]}"""
        school.answers["/api/mobile/student/ib/activities/groups"] = """{"items":[]}"""
        school.answers["/api/mobile/student/ib"] = """{"track_hours":false}"""
        school.answers["POST /api/mobile/student/ib/activities/cas_activities"] = "{}"
        val activity = openQuickAdd()
        activity.tap("CAS experience")
        activity.awaitShown(AddExperienceFragment::class.java)
        // Waits for the save button, so the form is known to be there before typing.
        school.awaitUntil { activity.getString(R.string.save) in Screen.texts(activity) }
        // runCatching turns a failed type into false, so the attempt repeats until the field can
        // be typed into.
        school.awaitUntil { runCatching { Screen.type(activity, "", "Beach clean-up") }.isSuccess }
        activity.tap(activity.getString(R.string.save))

        school.awaitUntil { school.sent("POST", "/api/mobile/student/ib/activities/cas_activities").isNotEmpty() }
        assertTrue(school.sent("POST", "/api/mobile/student/ib/activities/cas_activities").single().body.readUtf8().contains("\"name\":\"Beach clean-up\""))
    }

    @Test
    fun anExperienceIsAddedWhenTheSchoolHasNoCoverImages() {
        // An empty cover image list; the form must still save.
        school.answers["/api/mobile/cover_images"] = """{"items":[]}"""
        school.answers["/api/mobile/student/ib/activities/groups"] = """{"items":[]}"""
        school.answers["/api/mobile/student/ib"] = """{"track_hours":false}"""
        school.answers["POST /api/mobile/student/ib/activities/cas_activities"] = "{}"
        val activity = openQuickAdd()
        activity.tap("CAS experience")
        activity.awaitShown(AddExperienceFragment::class.java)
        school.awaitUntil { runCatching { Screen.type(activity, "", "Beach clean-up") }.isSuccess }
        activity.tap(activity.getString(R.string.save))

        school.awaitUntil { school.sent("POST", "/api/mobile/student/ib/activities/cas_activities").isNotEmpty() }
    }

    @Test
    fun aJournalEntryIsAddedFromTheMenuWithItsOutcomesNamed() {
        // Project 7 matches the add_pbl_journal_7 menu id; its two outcomes have ids 11 and 12.
        school.answers["/api/mobile/student/ib/pbl/7"] = """{"id":7,"title":"Climate project",
            "project_journal_outcomes":[{"id":11,"title":"Inquiry"},{"id":12,"title":"Reflection on action"}],"project_connections":[]}"""
        school.answers["POST /api/mobile/student/ib/pbl/7/project/journal_entries/journals"] = "{}"
        val activity = openQuickAdd()
        activity.tap("Climate project")
        pickFromSheet("Journal entry")
        activity.awaitShown(AddJournalEntryFragment::class.java)
        school.awaitUntil { Screen.texts(activity).containsAll(listOf("Inquiry", "Reflection on action")) }
        Screen.type(activity, "", "Week 3")
        // Tapping the outcome titled Reflection on action selects id 12, the only id the post may
        // carry.
        activity.tap("Reflection on action")
        writeTheBody(activity, "<p>We measured the river.</p>")
        activity.tap(activity.getString(R.string.add))

        school.awaitUntil { school.sent("POST", "/api/mobile/student/ib/pbl/7/project/journal_entries/journals").isNotEmpty() }
        val body = school.sent("POST", "/api/mobile/student/ib/pbl/7/project/journal_entries/journals").single().body.readUtf8()
        // The body is the assertion's message, so a failure shows what was sent.
        assertTrue(body, body.contains("\"title\":\"Week 3\"") && body.contains("\"project_journal_outcome_ids\":[12]"))
    }

    @Test
    fun aCasJournalEntryIsPostedOnceAndTheMenuNamesItsExperience() {
        // Experience 4, whose one learning outcome, id 5, is shown by its description.
        school.answers["/api/mobile/student/ib/activities/cas_activities"] = """{"items":[{"id":4,"name":"Beach clean-up",
            "learning_outcomes":[{"id":5,"name":"LO1","description":"Identify your own strengths"}]}]}"""
        school.answers["POST /api/mobile/student/ib/activities/cas_activities/4/journal_evidences"] = "{}"
        val activity = openQuickAdd()
        activity.tap("CAS reflection")
        pickFromSheet(activity.getString(R.string.post_experience_reflection_journal_picker_title))
        activity.awaitShown(ValraViaFragment::class.java)
        // The experience row shows no text until one is chosen, so it is found by the header above
        // it.
        tapRowUnder(activity, activity.getString(R.string.select_an_experience))
        pickFromSheet("Beach clean-up")
        // Selects learning outcome 5 by tapping its description.
        activity.tap("Identify your own strengths")
        writeTheBody(activity, "<p>We filled twelve bags.</p>")
        activity.tap(activity.getString(R.string.add))

        // The success text is the resource string filled in with the experience's name.
        val success = activity.getString(R.string.experience_reflection_add_success_subtitle, "Beach clean-up")
        school.awaitUntil { success in Screen.texts(activity) }
        assertTrue(activity.shown() is QuickAddContainerFragment)
        // Both sides are parsed, so key order and spacing don't matter, and the educational
        // outcome ids must come as an empty list.
        assertEquals(
            JsonParser.parseString("""{"body":"<p>We filled twelve bags.</p>","learning_outcome_ids":[5],"educational_outcome_ids":[]}"""),
            JsonParser.parseString(school.sent("POST", "/api/mobile/student/ib/activities/cas_activities/4/journal_evidences").single().body.readUtf8())
        )
    }

    /** Taps the row under the header [header]: the row shows no text until something is chosen in it. */
    private fun tapRowUnder(activity: MainActivity, header: String) {
        school.awaitUntil { header in Screen.texts(activity) }
        // The merged semantics nodes of every Compose view under the window, in order.
        val nodes = Screen.views(activity.window.decorView).flatMap { Screen.nodes(it, merged = true) }
        // Drops every node before the one with the header's text, then takes the first clickable
        // node from there: the header if it is clickable, otherwise the next row. If no node has
        // that text, indexOfFirst gives -1 and drop throws.
        nodes.drop(nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == header } == true })
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.idle()
    }

    /** Touches the body's viewer, which opens the editor, and returns from the editor with [html]. */
    private fun writeTheBody(activity: MainActivity, html: String) {
        // Depth first, each view before its children.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The first WebView in that order is taken as the body's viewer.
        val viewer = views(activity.window.decorView).filterIsInstance<WebView>().first()
        // A down and then an up 50 ms later at the same point, which the viewer receives as a tap.
        viewer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        viewer.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The editor opens from the view model's event, which may come after the touch is handled.
        // The first start for an account may have opened the onboarding before the editor.
        var editor: ShadowActivity.IntentForResult? = null
        school.awaitUntil {
            // Each call takes a started-for-result launch off the queue, so every poll sees only
            // new launches; onboarding launches are skipped, and the sequence ends at null.
            editor = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className != OnBoardingActivity::class.java.name }
            editor != null
        }
        assertEquals(ZalnoToActivity::class.java.name, editor!!.intent.component?.className)
        // Answers the editor's request code with RESULT_OK and the html under KEY_RESULT_CONTENT,
        // as if the editor had returned it.
        activity.activityResultRegistry.dispatchResult(editor!!.requestCode, Activity.RESULT_OK, Intent().putExtra("KEY_RESULT_CONTENT", html))
        Screen.idle()
    }

    @Test
    fun aWebsiteIsAddedFromTheMenu() {
        school.answers["POST /api/mobile/student/portfolio/resources/websites"] = "{}"
        val activity = openQuickAdd()
        activity.tap("Portfolio resources")
        pickFromSheet("Website")
        activity.awaitShown(AddResourcesFragment::class.java)
        // The form's url field may come a frame after the form itself.
        school.awaitUntil { runCatching { Screen.type(activity, "https://", "https://example.org/river") }.isSuccess }
        activity.tap(activity.getString(R.string.add))

        school.awaitUntil { school.sent("POST", "/api/mobile/student/portfolio/resources/websites").isNotEmpty() }
        val body = school.sent("POST", "/api/mobile/student/portfolio/resources/websites").single().body.readUtf8()
        // The body is the message, so a failure shows what was posted.
        assertTrue(body, body.contains("\"urls\":[\"https://example.org/river\"]"))
    }

    @Test
    fun anOnlineLessonIsJoinedAndCourseworkSubmittedFromTheMenu() {
        // Start times one day from now, in the server's date-time format.
        val tomorrow = DateFormats.serverDateTimeFormatter.format(ZonedDateTime.now().plusDays(1))
        // A lesson whose join action carries a meeting url, and a task with a dropbox and a submit
        // action.
        school.answers["/api/mobile/student/generic_events"] = """{"items":[
            {"id":3,"name":"Rivers lesson","type":"lesson","start_at":"$tomorrow","group_name":"Geography",
             "url":"/student/classes/5/online_lessons/3","actions":[{"id":"start_join","title":"Join","url":"https://meet.example.org/rivers"}]},
            {"id":4,"name":"History essay","type":"task","start_at":"$tomorrow","group_name":"History","dropbox_id":12,
             "url":"/student/classes/6/core_tasks/4","actions":[{"id":"submit_dropbox","title":"Submit"}]}]}"""
        // Replaces the default menu with only the two Classes items.
        school.answers["/api/mobile/student/quick_add"] = """{"items":[{"id":"join_online_lesson","title":"Join online lesson","section":"Classes"},
            {"id":"submit_coursework","title":"Submit coursework","section":"Classes"}]}"""
        // This menu has no Goal, so opening waits for one of its own items.
        val activity = openQuickAdd(shows = "Submit coursework")
        activity.tap("Join online lesson")
        activity.awaitShown(JoinEvdeRelAndSubmitCourseworkFragment::class.java)
        school.awaitUntil { "Rivers lesson" in Screen.texts(activity) }
        activity.tap("Join")
        // Peeking leaves the started activity queued, so it is cleared before the next step reads
        // the queue.
        school.awaitUntil { shadowOf(activity).peekNextStartedActivity()?.dataString == "https://meet.example.org/rivers" }
        shadowOf(activity).clearNextStartedActivities()
        activity.backToMenu()

        activity.tap("Submit coursework")
        activity.awaitShown(JoinEvdeRelAndSubmitCourseworkFragment::class.java)
        school.awaitUntil { "History essay" in Screen.texts(activity) }
        activity.tap("Submit")
        Screen.idle()
        // The submit action shows the file and photo picker as a fragment of the shown fragment's
        // manager; single asserts there is exactly one.
        val picker = activity.shown()!!.parentFragmentManager.fragments.filterIsInstance<FilePhotoPickerDialog>().single()
        // WorkManager is one per process: earlier tests' uploads may still be queued.
        val queued = WorkManager.getInstance(activity).getWorkInfosByTag("TAG_FILE_SUBMISSION").get().size
        Screen.click(picker.dialog!!.window!!.decorView, "Attach files")
        val essay = File(activity.cacheDir, "essay.txt").apply { writeText("My essay") }
        // The chooser is the first launch for result with no explicit component, which skips the
        // app's own activities.
        val chooser = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component == null }
        // Answers the chooser with the essay file's Uri, as a user picking that file would.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(essay)))

        // The file waits in the upload queue (its worker has its own test).
        school.awaitUntil { WorkManager.getInstance(activity).getWorkInfosByTag("TAG_FILE_SUBMISSION").get().size == queued + 1 }
        // Back on the menu, the task's page opens over it.
        activity.awaitShown(RentenixFragment::class.java)
        // The task's page gets the task's url as its argument.
        assertTrue(activity.shown()!!.requireArguments().getString("url")!!.endsWith("/student/classes/6/core_tasks/4"))
        // The entry below it is the quick add container, so going back leads to the menu.
        assertEquals(R.id.QuickAddContainerFragment, activity.navController!!.previousBackStackEntry?.destination?.id)
        // At least one load of the list asked for the events open for submission.
        assertTrue(school.sent("GET", "/api/mobile/student/generic_events").any { "view=for_submission" in it.path!! })
    }

    @Test
    fun anOnlineLessonCanBeJoinedWhileTheListLoadsAgain() {
        val tomorrow = DateFormats.serverDateTimeFormatter.format(ZonedDateTime.now().plusDays(1))
        val lessons = """{"items":[{"id":3,"name":"Rivers lesson","type":"lesson","start_at":"$tomorrow","group_name":"Geography",
             "url":"/student/classes/5/online_lessons/3","actions":[{"id":"start_join","title":"Join","url":"https://meet.example.org/rivers"}]}]}"""
        school.answers["/api/mobile/student/generic_events"] = lessons
        val activity = openQuickAdd()
        activity.tap("Join online lesson")
        activity.awaitShown(JoinEvdeRelAndSubmitCourseworkFragment::class.java)
        school.awaitUntil { "Rivers lesson" in Screen.texts(activity) }
        // Back on the list from another screen, the list loads again, slowly this time.
        school.answers["/api/mobile/student/generic_events"] = MockResponse().setBody(lessons).setHeadersDelay(3, TimeUnit.SECONDS)
        // Counts the loads so far, so the wait below can tell that a new load was sent.
        val loads = school.sent("GET", "/api/mobile/student/generic_events").size
        // Leaving and then popping back returns to the list screen, which loads the list again.
        activity.navController!!.navigate(R.id.QuickAddContainerFragment)
        Screen.idle()
        activity.navController!!.popBackStack()
        activity.awaitShown(JoinEvdeRelAndSubmitCourseworkFragment::class.java)
        // Waits for a new load request and for Join to show while that load is still running.
        school.awaitUntil { school.sent("GET", "/api/mobile/student/generic_events").size > loads && "Join" in Screen.texts(activity) }

        // A finger on the join button, not its click action, so whatever covers the list takes it.
        val join = Screen.views(activity.window.decorView).flatMap { Screen.nodes(it, merged = true) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Join" } == true }.boundsInWindow.center
        // The touches go to the window's root at the button's center, so they reach whichever view
        // is on top at that point.
        val root = activity.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, join.x, join.y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, join.x, join.y, 0))
        school.awaitUntil { shadowOf(activity).peekNextStartedActivity()?.dataString == "https://meet.example.org/rivers" }
    }

    @Test
    fun aLessonListThatCannotLoadSaysSo() {
        // A 500 for the lesson list; the screen must show the error text.
        school.answers["/api/mobile/student/generic_events"] = MockResponse().setResponseCode(500)
        val activity = openQuickAdd()
        activity.tap("Join online lesson")
        activity.awaitShown(JoinEvdeRelAndSubmitCourseworkFragment::class.java)
        school.awaitUntil { "Server Error 500" in Screen.texts(activity) }
    }

    @Test
    fun aScanIsSentToAShareTarget() {
        school.answers["/api/mobile/share_targets"] = """{"items":[
            {"kind":"portfolio_resource","name":"Portfolio","icon":"folder"},
            {"kind":"coursework_submission","name":"Coursework submission","icon":"upload"}]}"""
        // A small file with PDF header text, written to the cache as the scan.
        val scan = File(school.app.cacheDir, "scan.pdf").apply { writeText("%PDF-1.4 scan") }
        // The upload answers with asset id 77 for the files post that follows.
        school.answers["POST /api/mobile/assets"] = """{"id":77}"""
        school.answers["POST /api/mobile/student/portfolio/resources/files"] = "{}"
        val activity = openQuickAdd()
        // Where the quick add tab goes once the scanner hands back a scan.
        activity.navController!!.navigate(R.id.PriviNorFragment, bundleOf("ARG_SCANNED_COURSEWORK_URI" to Uri.fromFile(scan)))
        // Both share targets from the answer must show before one is chosen.
        school.awaitUntil { Screen.texts(activity).containsAll(listOf("Portfolio", "Coursework submission")) }
        Screen.draw(activity)
        // Choosing Portfolio opens the resource form with the scan listed by its file name.
        activity.tap("Portfolio")
        activity.awaitShown(AddResourcesFragment::class.java)
        school.awaitUntil { "scan.pdf" in Screen.texts(activity) }
        activity.tap(activity.getString(R.string.add))
        school.awaitUntil { school.sent("POST", "/api/mobile/student/portfolio/resources/files").isNotEmpty() }
        // The single upload's body contains the scan's text, so the file itself was sent.
        assertTrue(school.sent("POST", "/api/mobile/assets").single().body.readUtf8().contains("%PDF-1.4 scan"))
    }
}
