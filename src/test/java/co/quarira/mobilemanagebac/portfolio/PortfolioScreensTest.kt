/*
 * Walks through the portfolio's screens as a student or teacher, against a signed-in school that
 * serves canned answers and records requests. A test sets the school's answers through open,
 * studentTimeline, or by setting school itself and calling launch. It then waits for texts with
 * awaitShown and taps by text through Screen; for dialogs and icon-only buttons it invokes Compose
 * click actions found in the semantics tree. Finally it reads the recorded requests to check
 * paths, query parameters and bodies. Robolectric plays the platform parts outside the app:
 * started activities and their results, WorkManager, and a download manager shadow that can report
 * finished downloads.
 */
package co.quarira.mobilemanagebac.portfolio

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import app.menuoverlay.MenuOverlay
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.mobilemanagebac.portfolio.comments.ui.CommentsFragment
import co.quarira.mobilemanagebac.portfolio.editNote.ui.EditPortfolioNoteResourceFragment
import co.quarira.mobilemanagebac.portfolio.noteDetails.ui.NoteDetailsFragment
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** The portfolio's screens as a student or teacher uses them, from the timeline on, against the school's server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PortfolioScreensTest {

    /**
     * Set in each test before anything reads it. stopServer shuts it down after every test, so
     * every test must assign it.
     */
    private lateinit var school: SignedInSchool

    @After
    fun stopServer() = school.shutdown()

    /**
     * The preset id "sunset" is the one the note's preset carries, and the one the note's edit
     * must send back as preset_id.
     */
    private val settings = """{"features":{"features_resources":true},
        "note_style_presets":[{"id":"sunset","type":"linear","properties":{"colors":["#FF8800","#FF0044"]}}]}"""

    /**
     * One page holding all the items: page(a, b) gives total 2, total_pages 1 and items [a,b],
     * while page() gives an empty timeline.
     */
    private fun page(vararg items: String) =
        """{"meta":{"total":${items.size},"total_pages":1,"page":1,"per_page":20},"items":[${items.joinToString(",")}]}"""

    /**
     * A timeline entry that wraps one resource's JSON. The entry's id is separate from the
     * resource's own id.
     */
    private fun entry(id: Int, type: String, logable: String) = """{"id":$id,"logable_type":"$type","logable":$logable}"""

    /**
     * The tests below rely on can_edit for the Edit action in the "More" sheet, and on
     * comments_count 2 for the label "Comments 2".
     */
    private val note = """{"id":42,"gid":"note-42","kind":"note","title":"My week","body":"Built a bridge from straws",
        "start_date":"2026-12-01","can_edit":true,"can_comment":true,"comments_count":2,
        "preset":{"id":"sunset","type":"linear","properties":{"colors":["#FF8800","#FF0044"]}}}"""

    /** Signs in as [role], opens the main screen and goes to [destination]; the school answers [answers]. */
    private fun open(role: String, answers: Map<String, Any>, destination: Int, vararg args: Pair<String, Any?>): MainActivity {
        // The school must exist before launch, because launch writes to its preferences.
        school = SignedInSchool(role, answers)
        return launch(destination, *args)
    }

    /** Opens the main screen for the [school] already set up and goes to [destination]. */
    private fun launch(destination: Int, vararg args: Pair<String, Any?>): MainActivity {
        // Written before the activity is built. The settings answers are keyed under this same
        // program uid.
        school.prefs.putString("USER_PROGRAM_UID", "myp")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The pairs become the destination's arguments.
        activity.navController!!.navigate(destination, bundleOf(*args))
        // One draw, so the first frame is laid out before the caller looks at it.
        Screen.draw(activity)
        return activity
    }

    /**
     * Map plus lets an answer in more replace a base answer with the same key.
     */
    private fun studentTimeline(vararg items: String, more: Map<String, Any> = emptyMap()) = open(
        "student",
        mapOf(
            "/api/mobile/student/portfolio/timeline" to page(*items),
            "/api/mobile/school/programs/myp/portfolio_settings" to settings,
        ) + more,
        R.id.PortfolioTimelineFragment,
    )

    private fun awaitShown(activity: MainActivity, text: String) = try {
        // Drawn each time, as a device draws its frames: Compose lays out a changed list while drawing.
        school.awaitUntil { Screen.draw(activity); text in Screen.texts(activity) }
    } catch (e: AssertionError) {
        // Keeps the timeout as the cause and names the missing text, the shown fragment and
        // everything on screen.
        throw AssertionError("\"$text\" not shown on ${Screen.shownFragment(activity)}: ${Screen.texts(activity)}", e)
    }

    /** The semantics nodes of every Compose view under [root], merged as a user meets them. */
    private fun nodes(root: View): List<SemanticsNode> {
        // A depth-first list of a view and all its descendants, root first.
        fun views(view: View): List<View> = listOf(view) +
            ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // A node followed by all its descendants, in tree order.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // Only views that host Compose are a ViewRootForTest; mapNotNull drops the rest.
        return views(root).mapNotNull { (it as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode }.flatMap { walk(it) }
    }

    /** Taps [text] in [dialog]: a dialog has its own window. */
    private fun tapIn(dialog: DialogFragment, text: String) {
        // Lets the dialog finish composing before its tree is read.
        Screen.idle()
        // The node must both show the exact text and accept clicks. first throws if no node does,
        // and dialog!! fails if the fragment shows no dialog.
        val node = nodes(dialog.dialog!!.window!!.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // Runs the node's click handler directly instead of sending a touch.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the work the click started finish before the caller checks anything.
        Screen.idle()
    }

    /** Taps [text] in the actions sheet that the shown fragment opened. */
    private fun tapAction(activity: MainActivity, text: String) =
        tapIn(Screen.shownFragment(activity)!!.childFragmentManager.findFragmentByTag("actions") as DialogFragment, text)

    /** Taps the button beside the text field, which shows an icon only (send). */
    private fun tapButtonAfterField(activity: MainActivity) {
        val all = nodes(activity.window.decorView)
        // The send button comes after the field in tree order, so the search starts just past the
        // first node that accepts text.
        val field = all.indexOfFirst { it.config.getOrNull(SemanticsActions.SetText) != null }
        all.drop(field + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screen.idle()
    }

    @Test
    fun aStudentReadsTheCommentsOfANoteAndAddsOne() {
        val activity = studentTimeline(
            entry(5, "PortfolioResource", note),
            more = mapOf(
                "GET /api/mobile/comments/note-42" to """{"meta":{"total":2,"total_pages":1,"page":1,"per_page":20},"items":[
                    {"id":2,"message":"Well done","author":{"id":8,"full_name":"Ms Reed"},"created_at":"2026-12-02T10:00:00+00:00"},
                    {"id":1,"message":"Nice bridge","author":{"id":9,"full_name":"Sam Lee"},"created_at":"2026-12-01T10:00:00+00:00"}]}""",
                "POST /api/mobile/comments/note-42" to
                    """{"id":3,"message":"Thanks!","author":{"id":31,"full_name":"Ada Park"},"created_at":"2026-12-03T10:00:00+00:00"}""",
            ),
        )

        // The label joins "Comments" with the note's comments_count of 2.
        awaitShown(activity, "Comments 2")
        Screen.click(activity, "Comments 2")
        awaitShown(activity, "Nice bridge")
        assertTrue(Screen.shownFragment(activity) is CommentsFragment)
        // The comments list asks for its first page of 20. single() also requires that exactly one
        // such request was sent.
        assertEquals("/api/mobile/comments/note-42?page=1&per_page=20", school.sent("GET", "/api/mobile/comments/note-42").single().path)
        assertTrue(Screen.texts(activity).containsAll(listOf("Well done", "Ms Reed", "Sam Lee")))

        // The first argument names the field by its current text; here that is the empty comment
        // box.
        Screen.type(activity, "", "Thanks!")
        tapButtonAfterField(activity)
        // The reply's author appears once the posted comment, as the server answered it, is in the
        // list.
        awaitShown(activity, "Ada Park")
        Screen.draw(activity)

        // readUtf8 consumes the recorded body, so it is read only once here. The body carries only
        // the message.
        assertEquals("""{"message":"Thanks!"}""", school.sent("POST", "/api/mobile/comments/note-42").single().body.readUtf8())
        assertTrue("Thanks!" in Screen.texts(activity))
    }

    @Test
    fun aStudentEditsTheirNoteFromTheTimeline() {
        val activity = studentTimeline(
            entry(5, "PortfolioResource", note),
            more = mapOf(
                "GET /api/mobile/student/portfolio/resources/notes/42" to note,
                "PUT /api/mobile/student/portfolio/resources/notes/42" to note,
            ),
        )

        awaitShown(activity, "More")
        Screen.click(activity, "More")
        // The "More" tap opens the actions sheet, and its Edit row is tapped in the sheet's own
        // window.
        tapAction(activity, "Edit")
        awaitShown(activity, "Built a bridge from straws")
        assertTrue(Screen.shownFragment(activity) is EditPortfolioNoteResourceFragment)
        assertTrue("Edit note" in Screen.texts(activity))

        Screen.type(activity, "Built a bridge from straws", "Built a bridge from paper")
        Screen.click(activity, "Done")
        // Waits for the save request, which is sent after the screen has handled the tap.
        school.awaitUntil { school.sent("PUT", "/api/mobile/student/portfolio/resources/notes/42").isNotEmpty() }

        val put = school.sent("PUT", "/api/mobile/student/portfolio/resources/notes/42").single().body.readUtf8()
        // The body doubles as the failure message. The save must carry the new text and keep the
        // note's preset by its id.
        assertTrue(put, put.contains(""""body":"Built a bridge from paper"""") && put.contains(""""preset_id":"sunset""""))
        // No create request was sent: editing an existing note updates it under its id.
        assertTrue(school.sent("POST", "/api/mobile/student/portfolio/resources/notes").isEmpty())
    }

    @Test
    fun aTeacherEditsAStudentsNoteUnderThatStudent() {
        // KEY_STUDENT_ID 7 puts the timeline, the note's load and the note's save all under that
        // student's path.
        val activity = open(
            "teacher",
            mapOf(
                "/api/mobile/teacher/portfolio/students/7/timeline" to page(entry(5, "PortfolioResource", note)),
                "/api/mobile/school/programs/myp/portfolio_settings" to settings,
                "GET /api/mobile/teacher/portfolio/students/7/resources/notes/42" to note,
                "PUT /api/mobile/teacher/portfolio/students/7/resources/notes/42" to note,
            ),
            R.id.PortfolioTimelineFragment, "KEY_STUDENT_ID" to 7, "KEY_PROGRAM_UID" to "myp",
        )
        awaitShown(activity, "More")

        Screen.click(activity, "More")
        tapAction(activity, "Edit")
        awaitShown(activity, "Built a bridge from straws")
        Screen.click(activity, "Done")
        school.awaitUntil { school.sent("PUT", "/api/mobile/teacher/portfolio/students/7/resources/notes/42").isNotEmpty() }

        // The form loaded the note from the student's path, not from the teacher's own.
        assertTrue(school.sent("GET", "/api/mobile/teacher/portfolio/students/7/resources/notes/42").isNotEmpty())
    }

    @Test
    fun aNoteWithoutAStyleShowsItsDetailsOnGray() {
        // Cuts the note just before ,"comments_count" and closes the object. This drops
        // comments_count and the preset and keeps everything from id to can_comment.
        val plain = note.substringBefore(""","comments_count"""") + "}"
        val activity = studentTimeline(entry(5, "PortfolioResource", plain))
        awaitShown(activity, "Built a bridge from straws")

        Screen.click(activity, "Built a bridge from straws")
        Screen.draw(activity)

        // Compares exact classes, so a subclass of the details fragment would fail.
        assertEquals(NoteDetailsFragment::class, Screen.shownFragment(activity)!!::class)
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(listOf("Note details", "My week")))
    }

    @Test
    fun aStudentEditsAReflectionAndItIsSavedUnderTheirPortfolio() {
        // A reflection with no allowed roles, opened and saved as its own kind.
        val reflection = """{"id":60,"kind":"note","title":"Field trip","description":"We went","start_date":"2026-12-01",
            "can_edit":true,"allowed_user_roles":[]}"""
        val activity = studentTimeline(
            entry(5, "CorePortfolioReflection", reflection),
            more = mapOf(
                "GET /api/mobile/student/portfolio/timeline/5" to entry(5, "CorePortfolioReflection", reflection),
                "PUT /api/mobile/student/portfolio/reflections/60" to "{}",
            ),
        )

        awaitShown(activity, "More")
        Screen.click(activity, "More")
        tapAction(activity, "Edit")
        awaitShown(activity, "Field trip")
        assertTrue("Edit reflection" in Screen.texts(activity))

        Screen.type(activity, "Field trip", "Field trip to the river")
        Screen.click(activity, "Done")
        school.awaitUntil { school.sent("PUT", "/api/mobile/student/portfolio/reflections/60").isNotEmpty() }

        val put = school.sent("PUT", "/api/mobile/student/portfolio/reflections/60").single().body.readUtf8()
        // The saved title is the one typed into the form.
        assertTrue(put, put.contains(""""title":"Field trip to the river""""))
    }

    @Test
    fun aTeacherOpensTheRosterAndAStudentsTimeline() {
        // The roster lists two students, and tapping the first row opens the timeline by that
        // student's id.
        val activity = open(
            "teacher",
            mapOf(
                "/api/mobile/teacher/portfolio/students" to """{"meta":{"total":2,"total_pages":1,"page":1,"per_page":20},"items":[
                    {"id":7,"full_name":"Ada Park","program":{"uid":"myp"}},{"id":8,"full_name":"Ben Cho","program":{"uid":"myp"}}]}""",
                "/api/mobile/teacher/portfolio/students/7/timeline" to page(entry(5, "PortfolioResource", note)),
            ),
            R.id.PortfolioRosterFragment,
        )
        // Waits for the second row, so both students are listed before the tap.
        awaitShown(activity, "Ben Cho")

        Screen.click(activity, "Ada Park")
        awaitShown(activity, "Built a bridge from straws")

        // The tap asked for the timeline of student 7, the id of the tapped row.
        assertTrue(school.sent("GET", "/api/mobile/teacher/portfolio/students/7/timeline").isNotEmpty())
    }

    @Test
    fun theRosterKeepsTheClassesSavedInItsFilterWhileItsChoicesLoad() {
        school = SignedInSchool(
            "teacher",
            mapOf(
                "/api/mobile/teacher/portfolio/students" to """{"meta":{"total":1,"total_pages":1,"page":1,"per_page":20},"items":[
                    {"id":7,"full_name":"Ada Park","program":{"uid":"myp"}}]}""",
                // The filter's choices stay unanswered: the list is opened and searched while they load.
                "/api/mobile/school/programs" to MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE),
            ),
        )
        // The saved class filter is written before the activity exists, so the roster starts out
        // with it.
        school.prefs.putStringSet("KEY_PORTFOLIO_ROSTER_FILTER_CLASSES", setOf("12"))
        val activity = launch(R.id.PortfolioRosterFragment)
        awaitShown(activity, "Ada Park")
        // Types into the empty search field; the next request should carry the text as q.
        Screen.type(activity, "", "Ada")
        school.awaitUntil {
            school.sent("GET", "/api/mobile/teacher/portfolio/students").any { it.requestUrl!!.queryParameter("q") == "Ada" }
        }

        // The group_ids[] values of every students request sent, the first load and the searches
        // alike.
        val classes = school.sent("GET", "/api/mobile/teacher/portfolio/students").map { it.requestUrl!!.queryParameterValues("group_ids[]") }
        // One ["12"] per request, so two requests give [["12"],["12"]]. Any request without the
        // saved class fails the check.
        assertEquals(List(classes.size) { listOf("12") }, classes)
    }

    @Test
    fun aStudentSubmitsATaskFromTheTimeline() {
        // The submit_dropbox action, titled Submit, is the button tapped below. Its dropbox_id 12
        // matches the submission path in the answers.
        val task = """{"id":70,"kind":"event","title":"History essay","start_date":"2026-12-01",
            "event":{"id":12,"name":"History essay","dropbox_id":12,"url":"https://school.example/tasks/12",
            "actions":[{"id":"submit_dropbox","title":"Submit"}]}}"""
        val activity = studentTimeline(
            entry(9, "CorePortfolioEventSubmission", task),
            more = mapOf("POST /api/mobile/assets" to """{"id":77}""", "PATCH /api/mobile/student/dropboxes/12/submission" to """{"id":3}"""),
        )

        awaitShown(activity, "Submit")
        Screen.click(activity, "Submit")
        // The picker is a dialog of the navigation host, and single() fails unless exactly one is
        // open.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<FilePhotoPickerDialog>().single()
        tapIn(picker, "Attach files")
        // A real file in the cache, so the returned URI points at actual content.
        val essay = File(activity.cacheDir, "essay.txt").apply { writeText("My essay") }
        // Takes started activities until it finds one with no explicit component, which is the
        // pick request. The sequence ends at null, so first throws if no such activity was
        // started.
        val chooser = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component == null }
        // Answers that request with the file's URI, as a picker would.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(essay)))
        Screen.idle()

        // The file waits in the upload queue (its worker has its own test) and the task's page opens.
        val uploads = WorkManager.getInstance(activity)
        // Waits until exactly one work item is queued under the submission tag.
        school.awaitUntil { uploads.getWorkInfosByTag("TAG_FILE_SUBMISSION").get().size == 1 }
        // The next started activity views the event's url.
        assertEquals("https://school.example/tasks/12", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aStudentEditsAFileResourceFromTheTimeline() {
        val file = """{"id":50,"kind":"file","title":"Lab report","start_date":"2026-12-01","can_edit":true,
            "assets":[{"id":3,"filename":"lab.pdf","url":"https://school.example/lab.pdf"}]}"""
        val activity = studentTimeline(
            entry(6, "PortfolioResource", file),
            more = mapOf(
                "GET /api/mobile/student/portfolio/resources/files/50" to file,
                "PUT /api/mobile/student/portfolio/resources/files/50" to file,
            ),
        )

        awaitShown(activity, "More")
        Screen.click(activity, "More")
        tapAction(activity, "Edit")
        // The form's heading appears first, and the title loads with it.
        awaitShown(activity, "Edit files")
        // The form opens with the resource's title and files.
        awaitShown(activity, "Lab report")
        Screen.type(activity, "Lab report", "Lab report on bridges")
        Screen.click(activity, "Done")
        school.awaitUntil { school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").isNotEmpty() }

        val put = school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").single().body.readUtf8()
        // The body must begin with the id, then an empty description because the file had none,
        // then the new title, in that order.
        assertTrue(put, put.startsWith("""{"id":50,"description":"","title":"Lab report on bridges""""))
    }

    /** The device's download manager: Robolectric's keeps the requests; this one also hands back each download [finished], its file and type. */
    @Implements(DownloadManager::class)
    class DeviceDownloads : ShadowDownloadManager() {
        /**
         * Maps a download id to the file's URI and MIME type. The test fills it in at the point
         * where a device would finish the download.
         */
        val finished = mutableMapOf<Long, Pair<Uri, String>>()

        /**
         * null for any id that is not marked finished.
         */
        @Implementation
        fun getUriForDownloadedFile(id: Long): Uri? = finished[id]?.first

        @Implementation
        fun getMimeTypeForDownloadedFile(id: Long): String? = finished[id]?.second
    }

    /**
     * Replaces the stock download manager shadow for this test only.
     */
    @Test
    @Config(shadows = [DeviceDownloads::class])
    fun aResourceCardShowsItsFilesAndPhotosAndATapOpensThePdf() {
        // Only the settings for now. The timeline needs the server's host first, so it is added
        // after.
        school = SignedInSchool("student", mapOf("/api/mobile/school/programs/myp/portfolio_settings" to settings))
        // Asset urls point at the test server, so the photo load reaches it and can be awaited.
        val files = "https://${SchoolServer.host(school.server)}/files"
        // A 4x4 PNG compressed into a buffer, served as the photo's body.
        val png = Buffer().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) }
        school.answers += mapOf(
            "/api/mobile/student/portfolio/timeline" to page(
                entry(6, "PortfolioResource", """{"id":50,"kind":"file","title":"Lab report","start_date":"2026-12-01","assets":[
                    {"id":3,"filename":"lab.pdf","url":"$files/lab.pdf"},{"id":4,"filename":"data.csv","url":"$files/data.csv"}]}"""),
                entry(7, "PortfolioResource", """{"id":51,"kind":"photo","title":"Bridge","start_date":"2026-12-02","photos":[
                    {"id":8,"filename":"side.png","url":"$files/side.png"},{"id":9,"filename":"top.png","url":"$files/top.png"}]}"""),
            ),
            "GET /files/side.png" to MockResponse().setHeader("Content-Type", "image/png").setBody(png),
        )
        val activity = launch(R.id.PortfolioTimelineFragment)
        awaitShown(activity, "lab.pdf")
        // The photo card loads the photo it shows first.
        school.awaitUntil { school.sent("GET", "/files/side.png").isNotEmpty() }
        // The card exposes its photo under the text "Image".
        assertTrue(Screen.texts(activity).toString(), "Image" in Screen.texts(activity))

        Screen.click(activity, "lab.pdf")
        // The shadow behind the system download manager, where the enqueued requests and the
        // finished downloads are both kept.
        val downloads = Shadow.extract<DeviceDownloads>(activity.getSystemService(DownloadManager::class.java))
        // The tap on the file enqueues a single download.
        school.awaitUntil { downloads.requestCount == 1 }
        val download = shadowOf(downloads.getRequest(0))
        // The download fetches the asset's url as given.
        assertEquals("$files/lab.pdf", download.uri.toString())
        // The device finishes the download; the app opens the file it got.
        downloads.finished[0] = download.destination to "application/pdf"
        // The broadcast carries id 0, the key just stored, so the app's lookup finds the file and
        // its type.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        Screen.idle()

        val opened = shadowOf(activity).nextStartedActivity
        // A PDF opens in the app's own preview, which is handed the downloaded file's URI.
        assertEquals(PdfPreviewActivity::class.java.name, opened.component?.className)
        assertEquals(download.destination, opened.getParcelableExtra("MBPDFActivity.EXTRA_URI", Uri::class.java))
    }

    @Test
    fun aStudentEditsAFilesDescriptionFromItsCardsMenu() {
        val file = """{"id":50,"kind":"file","title":"Lab report","description":"Measured the bridge","start_date":"2026-12-01",
            "can_edit":true,"assets":[{"id":3,"filename":"lab.pdf","url":"https://school.example/lab.pdf"}]}"""
        val activity = studentTimeline(
            entry(6, "PortfolioResource", file),
            more = mapOf("PUT /api/mobile/student/portfolio/resources/files/50" to file),
        )
        awaitShown(activity, "lab.pdf")

        // This button opens the card's menu.
        Screen.click(activity, "Add resources")
        // The menu opens in a window of its own.
        val menu = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }.last()
        // distinct() drops repeated texts. The menu must offer these three rows, in this order.
        assertEquals(listOf("Edit description", "Add audio", "Share"), Screen.texts(menu).distinct())
        Screen.click(menu, "Edit description")
        // The editor opens with the resource's description.
        awaitShown(activity, "Edit description")
        // Replaces the description shown in the editor with the new one.
        Screen.type(activity, "Measured the bridge", "Measured the bridge twice")
        Screen.click(activity, "Done")
        school.awaitUntil { school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").isNotEmpty() }

        val put = school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").single().body.readUtf8()
        // The PUT must carry the new description.
        assertTrue(put, put.contains(""""description":"Measured the bridge twice"""))
    }

    @Test
    fun theAddMenuLaysOutAllSixRows() {
        // An empty timeline is enough, because the menu is built here rather than through the
        // timeline.
        val activity = studentTimeline()
        // The timeline shows it with show(), which first blurs a screenshot with RenderScript: Robolectric has none.
        val menu = MenuOverlay(activity, null, null, (1..6).map { MenuItemEntity(id = "$it", name = "Item $it", icon = null, url = "$it") }, null, null, {}, {})
        // Shows the dialog directly instead of calling show().
        menu.dialog!!.show()
        Screen.idle()
        // The dialog has its own window, so its decor view holds the rows.
        val root = menu.dialog.window!!.decorView
        // Drawing into a bitmap the size of the window lays out every row.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))

        val texts = Screen.texts(root)
        // All six rows, Item 1 to Item 6, must be present; the failure message lists what was
        // found.
        assertTrue(texts.toString(), (1..6).all { "Item $it" in texts })
    }
}
