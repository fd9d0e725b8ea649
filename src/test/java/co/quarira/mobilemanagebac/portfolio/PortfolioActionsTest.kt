/*
 * Drives the portfolio timeline through MainActivity under Robolectric, with native graphics and a
 * fixed phone-sized screen. The user is a signed-in student whose school server answers from a map
 * keyed by method and path, or by path alone. timeline builds that school with one files resource
 * plus each test's extra answers, opens the timeline, and waits until the card's file name is
 * drawn. Tests then tap through menus, dialogs and Compose semantics nodes with Screen, wait with
 * school.awaitUntil until the server has recorded the expected request, and check the JSON bodies
 * sent. school is only set inside timeline, which each test calls first.
 */
package co.quarira.mobilemanagebac.portfolio

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** A card's actions on the student's portfolio timeline: delete, add audio, edit a files resource. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PortfolioActionsTest {

    /**
     * Set by timeline, which every test calls first; stopServer uses it.
     */
    private lateinit var school: SignedInSchool

    @After
    fun stopServer() = school.shutdown()

    /**
     * One editable files resource, id 50, with a single asset, id 3, named lab.pdf; the audio test
     * expects asset_ids [3] from it.
     */
    private val file = """{"id":50,"kind":"file","title":"Lab report","description":"Measured the bridge","start_date":"2026-12-01",
        "can_edit":true,"assets":[{"id":3,"filename":"lab.pdf","url":"https://school.example/lab.pdf"}]}"""

    /** Signs in as a student whose timeline holds the files [resource]; the school also answers [more]. */
    private fun timeline(more: Map<String, Any>, resource: String = file): MainActivity {
        // When a key is in both maps, the entry from more wins, since the right side of +
        // overrides.
        school = SignedInSchool(
            "student",
            mapOf(
                "/api/mobile/student/portfolio/timeline" to
                    """{"meta":{"total":1,"total_pages":1,"page":1,"per_page":20},"items":[{"id":6,"logable_type":"PortfolioResource","logable":$resource}]}""",
                "/api/mobile/school/programs/myp/portfolio_settings" to """{"features":{"features_resources":true}}""",
            ) + more,
        )
        // Program uid myp matches the programs/myp portfolio_settings answer that turns resources
        // on.
        school.prefs.putString("USER_PROGRAM_UID", "myp")
        // setup() takes the activity through create, start and resume, so it can be drawn.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.PortfolioTimelineFragment)
        // Returns only once the card's file name has been drawn.
        awaitShown(activity, "lab.pdf")
        return activity
    }

    /**
     * Draws the activity on each pass before reading its texts, so text rendered since the last
     * pass is seen.
     */
    private fun awaitShown(activity: MainActivity, text: String) =
        school.awaitUntil { Screen.draw(activity); text in Screen.texts(activity) }

    /** Taps [text] in the dialog fragment: a dialog has its own window. */
    private fun tapIn(dialog: DialogFragment, text: String) = Screen.click(dialog.dialog!!.window!!.decorView, text)

    /** Taps the first button after the text that [label] matches: an icon button without a text. */
    private fun tapButtonAfter(activity: MainActivity, label: (String) -> Boolean) {
        // Every semantics node of each view in the activity's window, merged and kept in order.
        val all = Screen.views(activity.window.decorView).flatMap { Screen.nodes(it, merged = true) }
        // Index of the first node whose text matches label; when none does, it is -1 and the
        // search below starts from the very first node.
        val at = all.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { label(it.text) } == true }
        // The first clickable node after that text is taken as the icon button. Its click action
        // is run directly, then Screen.idle runs.
        all.drop(at + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.idle()
    }

    @Test
    fun aStudentConfirmsTheDeleteOfAResource() {
        val activity = timeline(mapOf("DELETE /api/mobile/student/portfolio/resources/files/50" to "{}"))

        // More opens the card's actions sheet, a dialog fragment tagged actions under the shown
        // fragment.
        Screen.click(activity, "More")
        // This Delete is the sheet's action; it opens a confirmation alert.
        tapIn(Screen.shownFragment(activity)!!.childFragmentManager.findFragmentByTag("actions") as DialogFragment, "Delete")
        school.awaitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val confirmation = ShadowAlertDialog.getLatestAlertDialog()
        val shown = Screen.texts(confirmation.window!!.decorView)
        assertTrue(shown.toString(), activity.getString(R.string.delete_resource_confirmation_message) in shown)
        // The second Delete is the alert's confirm button, which sends the DELETE.
        Screen.click(confirmation.window!!.decorView, "Delete")
        school.awaitUntil { school.sent("DELETE", "/api/mobile/student/portfolio/resources/files/50").isNotEmpty() }

        // The card leaves the timeline once the delete is done.
        school.awaitUntil { Screen.draw(activity); "lab.pdf" !in Screen.texts(activity) }
    }

    @Test
    fun aStudentRecordsAnAudioDescriptionAndSendsIt() {
        val activity = timeline(mapOf("PUT /api/mobile/student/portfolio/resources/files/50" to file))
        // The upload answer names voice-1 as the signed id and gives an upload URL on this server,
        // so the audio bytes go to PUT /uploads/1.
        school.answers += mapOf(
            "POST /api/mobile/direct_uploads" to """{"signed_id":"voice-1","direct_upload":{"url":"https://${SchoolServer.host(school.server)}/uploads/1",
                "headers":{"Content-Type":"audio/aac","Content-MD5":"md5","Content-Disposition":"inline"}}}""",
            "PUT /uploads/1" to "",
        )
        // Granted to the test application before recording, so a permission check in the app sees
        // it as granted.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

        Screen.click(activity, "Add resources")
        // The card's menu opens in a window of its own.
        Screen.click(WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }.last(), "Add audio")
        awaitShown(activity, "Start audio recording")
        Screen.click(activity, "Start audio recording")
        // While it records, the bar shows the time and a stop button.
        school.awaitUntil { Screen.draw(activity); Screen.texts(activity).any { it.matches(Regex("\\d\\d:\\d\\d")) } }
        // The stop button is the icon button right after the mm:ss timer, for example 00:03.
        tapButtonAfter(activity) { it.matches(Regex("\\d\\d:\\d\\d")) }
        awaitShown(activity, "Send")
        Screen.click(activity, "Send")
        // Sending ends with the resource PUT, so waiting for it also covers the upload steps
        // before it.
        school.awaitUntil { school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").isNotEmpty() }

        // The upload is a POST for direct-upload details, followed by a PUT of the recording to
        // the URL it returned.
        assertTrue(school.sent("POST", "/api/mobile/direct_uploads").isNotEmpty() && school.sent("PUT", "/uploads/1").isNotEmpty())
        val put = school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").single().body.readUtf8()
        // The resource keeps its asset 3 and gets the recording's signed id as its audio
        // description.
        assertTrue(put, put.contains(""""audio_description_id":"voice-1"""") && put.contains(""""asset_ids":[3]"""))
    }

    @Test
    fun aStudentEditsAFilesResourceSendingItsNewUploadAndDeletingARemovedFile() {
        // "}]}" occurs only at the end of file, so this adds notes.txt, asset 4, to the assets
        // list.
        val twoFiles = file.replace("}]}", """},{"id":4,"filename":"notes.txt","url":"https://school.example/notes.txt"}]}""")
        // The editor loads the resource with GET, uploads a new file with POST /api/mobile/assets
        // (answered as asset 77), deletes asset 3, and saves with PUT.
        val activity = timeline(
            mapOf(
                "GET /api/mobile/student/portfolio/resources/files/50" to twoFiles,
                "POST /api/mobile/assets" to """{"id":77}""",
                "DELETE /api/mobile/assets/3" to "",
                "PUT /api/mobile/student/portfolio/resources/files/50" to twoFiles,
            ),
            resource = twoFiles,
        )

        Screen.click(activity, "More")
        tapIn(Screen.shownFragment(activity)!!.childFragmentManager.findFragmentByTag("actions") as DialogFragment, "Edit")
        awaitShown(activity, "Edit files")
        // The form opens with the resource's title, description and files.
        awaitShown(activity, "Lab report")
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(listOf("Measured the bridge", "lab.pdf", "notes.txt")))
        // The icon button after the Files label opens the file and photo picker dialog.
        tapButtonAfter(activity) { it == activity.getString(R.string.files) }
        // single() fails unless exactly one picker is shown inside the navigation host.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<FilePhotoPickerDialog>().single()
        tapIn(picker, "Attach files")
        // A small CSV file in the cache directory is the file the picker returns.
        val data = File(activity.cacheDir, "data.csv").apply { writeText("1,2") }
        // Skips explicitly addressed activities until it reaches the implicit picker intent, whose
        // component is null; first throws if the sequence runs out without one.
        val chooser = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component == null }
        // Answering that request with RESULT_OK and the file's Uri adds data.csv to the form.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(data)))
        awaitShown(activity, "data.csv")
        // The user removes lab.pdf with its row's delete button and keeps notes.txt.
        tapButtonAfter(activity) { it == "lab.pdf" }
        // lab.pdf disappearing confirms its row was removed before Done is tapped.
        school.awaitUntil { Screen.draw(activity); "lab.pdf" !in Screen.texts(activity) }
        Screen.click(activity, "Done")
        // Done saves the form, and the resource PUT arriving shows the save ran.
        school.awaitUntil { school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").isNotEmpty() }

        // The kept file stays on the server, so the save names only the new upload; the removed one is deleted.
        val put = school.sent("PUT", "/api/mobile/student/portfolio/resources/files/50").single().body.readUtf8()
        assertTrue(put, put.contains(""""title":"Lab report"""") && put.contains(""""asset_ids":[77]"""))
        school.awaitUntil { school.sent("DELETE", "/api/mobile/assets/3").isNotEmpty() }
        // notes.txt, asset 4, is kept, so no DELETE is sent for it.
        assertTrue(school.sent("DELETE", "/api/mobile/assets/4").isEmpty())
    }
}
