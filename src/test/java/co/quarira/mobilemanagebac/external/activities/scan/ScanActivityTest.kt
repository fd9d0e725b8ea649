/*
 * Runs the scanner flow across its activities under Robolectric with the camera permission
 * granted. The camera screen, the border screen and the page list share pages through
 * ScanSession.instance. The camera captures nothing, so scanAPage writes a 60x80 JPEG into a
 * ScanPage and opens the border screen itself. next and handBack pass the intent each screen
 * starts on to the following screen, or deliver it to a screen already waiting. Tests check
 * adding, turning, reordering, deleting and exporting pages, how scan links reach the scanner, and
 * that a PDF scanned from the rich text editor's attach sheet is uploaded.
 */
package co.quarira.mobilemanagebac.external.activities.scan

import activities.ResultPickHandler
import activities.ScanSession
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.SignedInSchool.Companion.awaitMain
import co.quarira.mobilemanagebac.quickadd.ui.CourseworkScannedReference
import co.quarira.rte.editor.ui.ZalnoToActivity
import co.quarira.rte.editor.ui.ZalnoToContract
import co.quarira.scanner.StartScanningActivity
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rte.EditorMode
import scan.list.ReorderCallback
import scan.model.ScanPage

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScanActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun grantTheCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    @After
    fun endSession() {
        // Cleared so pages from one test don't show up in the next.
        ScanSession.instance = null
    }

    /** Opens and draws the screen [intent] starts. */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { Screen.draw(it) }
    }

    /** The screen [activity] starts next, once it has. */
    private fun next(activity: Activity): Intent {
        var started: Intent? = null
        // nextStartedActivity removes what it returns, so each call takes the next started screen;
        // awaitMain repeats the check until one appears.
        awaitMain({ shadowOf(activity).nextStartedActivity?.also { started = it } != null })
        return started!!
    }

    /**
     * Hands [intent] to the screen that waits in [waiting], as Android does when it clears the screens
     * above it: through onNewIntent only if the intent or the screen is single-top, else a new screen.
     */
    private fun <T : Activity> handBack(intent: Intent, waiting: ActivityController<T>) {
        val launchMode = context.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        // With the standard launch mode and no single-top flag, Android would create a new screen
        // instead of calling onNewIntent, so newIntent would not match what happens.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || launchMode != ActivityInfo.LAUNCH_MULTIPLE)
        waiting.newIntent(intent)
        Screen.idle()
    }

    /**
     * On the camera screen [intent] opens, nothing is captured: no licence key was accepted, so the camera
     * doesn't start. The scan begins behind that check, with a 60x80 page as the camera hands it to the border
     * screen, whose border is confirmed; gives the page list's intent.
     */
    private fun scanAPage(intent: Intent): Intent {
        val camera = open<ScanningActivity>(intent)
        // Both texts confirm the camera screen is drawn.
        assertTrue(Screen.texts(camera).containsAll(listOf("Scan document", "Auto")))
        assertNull(camera.supportActionBar)
        Screen.click(camera, "Take photo")
        // Drains every started intent and checks that none opens the border screen, since nothing
        // is captured without a licence key.
        assertTrue(generateSequence { shadowOf(camera).nextStartedActivity }.none { it.component?.className == BorderActivity::class.java.name })

        val page = ScanPage()
        // A blank 60x80 portrait page; a turn is later detected by the width becoming 80.
        page.originalImage.getFile(context).outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The border screen gets the page and the same licence key extra, empty when the intent
        // has none.
        val border = open<BorderActivity>(Intent(camera, BorderActivity::class.java).putExtra("page", page)
            .putExtra("KEY_GENIUS_API_KEY", intent.getStringExtra("KEY_GENIUS_API_KEY") ?: ""))
        // The border is found in the background; Done reads it from the view once the screen has it.
        awaitMain({ border.borderImageView?.quad != null })
        assertNull(border.supportActionBar)
        // Done starts the page list, and that intent is returned.
        Screen.click(border, "Done")
        return next(border)
    }

    /**
     * Matches a page tree count of exactly one; the word boundary keeps /Count 12 from matching.
     */
    private val onePage = Regex("/Count 1\\b")

    /**
     * Reads the exported file from the external cache by the URI's last segment; ISO-8859-1 maps
     * every byte to one char, so binary PDF data reads without errors.
     */
    private fun pdfOf(uri: Uri) = File(context.externalCacheDir, uri.lastPathSegment!!).readText(Charsets.ISO_8859_1)

    @Test
    fun quickAddsScanOfTwoPagesTurnedAndOneDeletedComesBackAsAPdf() {
        val school = SignedInSchool()
        try {
            // Kept as a controller so the export's return can be handed back to this screen.
            val home = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = home.get()
            // As quick add's "Scan coursework" does: the scanned PDF goes to quick add's holder.
            val scanned = school.component.scanningCourseworkBusProvider.get()
            // Result handling as quick add sets it up: the handler stores the PDF's URI in
            // scanned.
            main.startActivityWithResult(
                Intent(main, ScanningActivity::class.java),
                ResultPickHandler(main, CourseworkScannedReference(scanned)),
            )

            val list = open<ScanActivity>(scanAPage(next(main)))
            assertTrue(Screen.texts(list).contains("1"))
            Screen.click(list, "Add")
            val add = next(list)
            // The default is true, so a missing extra also fails; the added camera screen must not
            // close on back.
            assertFalse(add.getBooleanExtra("close_on_backnavigation", true))
            // The second page brings the page list back anew, above the first camera screen.
            val pages = open<ScanActivity>(scanAPage(add))
            assertTrue(Screen.texts(pages).containsAll(listOf("1", "2")))
            // The name field and toolbar must be laid out, not zero height.
            assertTrue(pages.binding.scanName.height > 0 && pages.binding.scanToolbar.height > 0)
            assertNull(pages.supportActionBar)
            // Kept to follow this page through the turn and the delete.
            val first = ScanSession.instance!!.pages[0]

            Screen.click(pages, "1")
            // Selecting page 1 enables Rotate.
            assertTrue(pages.binding.scanRotate.isEnabled)
            Screen.click(pages, "Rotate")
            // The page is turned in the background; taps wait until the screen has put its progress away.
            awaitMain({ BitmapFactory.decodeFile(first.originalImage.getAbsolutePath(context))?.width == 80 && !pages.dialog.isShowing })
            Screen.click(pages, "1")
            Screen.click(pages, "2")
            Screen.click(pages, "Delete")
            // Page 1 was tapped again and page 2 tapped, and Delete leaves only the first page, so
            // page 2 alone was deleted.
            assertEquals(listOf(first), ScanSession.instance!!.pages)
            // With nothing selected, Delete is disabled.
            assertFalse(pages.binding.scanDelete.isEnabled)

            // Replaces whatever name the field holds with Lab report, which becomes the PDF's
            // name.
            Screen.type(pages, pages.binding.scanName.text.toString(), "Lab report")
            Screen.click(pages, "Export")
            // Export finishes the page list and starts MainActivity, which is handed back to the
            // waiting home screen.
            awaitMain({ pages.isFinishing })
            val back = next(pages)
            assertEquals(MainActivity::class.java.name, back.component?.className)
            handBack(back, home)

            // The holder gets a FileProvider URI for Lab report.pdf in the external cache.
            val pdf = scanned.stateFlow.value as Uri
            assertEquals(
                FileProvider.getUriForFile(context, "co.quarira.mobilemanagebac.fileprovider", File(context.externalCacheDir, "Lab report.pdf")),
                pdf,
            )
            // One page, since the second was deleted.
            assertTrue(onePage.containsMatchIn(pdfOf(pdf)))
            assertTrue(ScanSession.instance!!.pages.isEmpty())
            // After export the session holds no pages and the page's image file is gone.
            assertFalse(first.originalImage.getFile(context).exists())
        } finally {
            school.shutdown()
        }
    }

    @Test
    fun aSelectedPageDraggedBeforeAnotherIsTheOneTurned() {
        val school = SignedInSchool()
        try {
            val list = open<ScanActivity>(scanAPage(Intent(context, ScanningActivity::class.java)))
            Screen.click(list, "Add")
            val pages = open<ScanActivity>(scanAPage(next(list)))
            // Pages in session order before the drag.
            val (first, second) = ScanSession.instance!!.pages
            Screen.click(pages, "2")

            // As a drag of page 2 onto page 1 does: the list's reorder callback puts it first.
            val rows = pages.binding.scanList
            // Calls the reorder callback the list uses during a drag, moving position 1 onto
            // position 0.
            ReorderCallback(pages.adapter, ScanSession.instance!!.pages)
                .onMove(rows, rows.findViewHolderForAdapterPosition(1)!!, rows.findViewHolderForAdapterPosition(0)!!)
            Screen.idle()
            // The session now lists the second page first.
            assertEquals(listOf(second, first), ScanSession.instance!!.pages)

            Screen.click(pages, "Rotate")
            awaitMain({ BitmapFactory.decodeFile(second.originalImage.getAbsolutePath(context))?.width == 80 && !pages.dialog.isShowing })
            // Only the dragged, selected page turns, so selection follows the page, not its
            // position; the first stays 60 wide.
            assertEquals(60, BitmapFactory.decodeFile(first.originalImage.getAbsolutePath(context)).width)
        } finally {
            school.shutdown()
        }
    }

    @Test
    fun theFirstPageDraggedOntoTheSecondComesSecond() {
        val school = SignedInSchool()
        try {
            val list = open<ScanActivity>(scanAPage(Intent(context, ScanningActivity::class.java)))
            Screen.click(list, "Add")
            val pages = open<ScanActivity>(scanAPage(next(list)))
            val (first, second) = ScanSession.instance!!.pages

            // As a drag of page 1 onto page 2 does.
            val rows = pages.binding.scanList
            // Moving position 0 onto position 1 swaps the two pages.
            ReorderCallback(pages.adapter, ScanSession.instance!!.pages)
                .onMove(rows, rows.findViewHolderForAdapterPosition(0)!!, rows.findViewHolderForAdapterPosition(1)!!)
            Screen.idle()
            assertEquals(listOf(second, first), ScanSession.instance!!.pages)
        } finally {
            school.shutdown()
        }
    }

    @Test
    fun aWebPagesScanLinkWithItsUploadAddressOpensTheScanner() {
        val school = SignedInSchool()
        try {
            // The router is given this screen to start the scanner from.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // As a web page's "Scan document" link reaches the router, with where the scan goes.
            school.component.activityRouterProvider.get().routeNativeUrl(
                main,
                URL("https://local.mobileapp/native/document_scanner?uploadURL=https://school.example/uploads"),
            )

            // The main screen may open others of its own first (such as the onboarding).
            awaitMain({ generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == ScanningActivity::class.java.name } })
        } finally {
            school.shutdown()
        }
    }

    @Test
    fun aScanLinkWithAFlagBesideItsUploadAddressOpensTheScanner() {
        val school = SignedInSchool()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // A link whose query also holds a bare flag, one without "=".
            school.component.activityRouterProvider.get().routeNativeUrl(
                main,
                URL("https://local.mobileapp/native/document_scanner?embedded&uploadURL=https://school.example/uploads"),
            )

            // As with a plain link, any started intent for ScanningActivity counts, whatever
            // opened before it.
            awaitMain({ generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == ScanningActivity::class.java.name } })
        } finally {
            school.shutdown()
        }
    }

    /** Taps [text] in the editor's attach sheet, which opens in a window of its own. */
    private fun tapInSheet(text: String) {
        // All views under a root, depth first.
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // Searches the roots of all windows, Compose roots among them, for the first merged
        // semantics node with exactly text and a click action; the sheet sits in its own window,
        // outside the editor's views.
        fun node() = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }
            .flatMap(::views).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        var found: SemanticsNode? = null
        // Retries until the node appears; otherwise it fails naming the text.
        awaitMain({ node().also { found = it } != null }) { "no \"$text\" in the sheet" }
        // Runs the node's click action directly, as a tap would.
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.idle()
    }

    @Test
    fun theEditorsScannedPdfComesBackToTheEditorAndIsUploaded() {
        // The editor reads its display's size from an activity context.
        System.setProperty("robolectric.createActivityContexts", "true")
        // The fake server answers the attachment upload with the file's URL.
        val school = SignedInSchool(answers = mapOf("POST /api/mobile/attachments" to """{"url":"https://files.example/scan.pdf"}"""))
        try {
            // Editor input pointing at the fake server's host, with an empty scanner licence key.
            val input = ZalnoToContract.InputData(
                title = "Task notes",
                content = "",
                mode = EditorMode.STANDARD,
                host = SchoolServer.host(school.server),
                userAgent = "MobileApp",
                authToken = "token",
                scannerGeniusApiKey = "",
                urlParams = hashMapOf(),
            )
            val editor = Robolectric.buildActivity(ZalnoToActivity::class.java, ZalnoToContract().createIntent(context, input))
                .setup().get()
            // The + button opens the attach sheet.
            Screen.click(editor, "+")
            tapInSheet("Scan document")
            // The editor asked for a result; the shadow gives its intent and request code.
            val scan = shadowOf(editor).nextStartedActivityForResult
            assertEquals(StartScanningActivity::class.java.name, scan.intent.component?.className)

            // The scanner's entry screen, kept as a controller so it can receive the export's
            // return; it starts the camera screen.
            val waiting = Robolectric.buildActivity(StartScanningActivity::class.java, scan.intent).setup()
            val pages = open<ScanActivity>(scanAPage(next(waiting.get())))
            Screen.type(pages, pages.binding.scanName.text.toString(), "Worksheet")
            Screen.click(pages, "Export")
            awaitMain({ pages.isFinishing })
            val back = next(pages)
            // Export returns to the entry screen, not to the editor.
            assertEquals(StartScanningActivity::class.java.name, back.component?.className)
            handBack(back, waiting)

            // Once handed back, the entry screen finishes with RESULT_OK and the scan as its
            // result.
            assertTrue(waiting.get().isFinishing)
            val result = shadowOf(waiting.get())
            assertEquals(Activity.RESULT_OK, result.resultCode)
            // What the editor's onActivityResult does with a result for its scan request.
            assertTrue(editor.activityResultRegistry.dispatchResult(scan.requestCode, result.resultCode, result.resultIntent))
            // The upload runs in the background, so the test waits for the request.
            school.awaitUntil { school.sent("POST", "/api/mobile/attachments").isNotEmpty() }
            val upload = school.sent("POST", "/api/mobile/attachments").single().body.readUtf8()
            // The multipart upload names the file after the typed title and carries a one-page
            // PDF.
            assertTrue(upload.contains("filename=\"Worksheet.pdf\""))
            assertTrue(onePage.containsMatchIn(upload))
        } finally {
            school.shutdown()
            // Cleared so later tests get default contexts.
            System.clearProperty("robolectric.createActivityContexts")
        }
    }
}
