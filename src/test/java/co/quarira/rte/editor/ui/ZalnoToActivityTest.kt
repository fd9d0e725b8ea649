/*
 * Robolectric tests of the rich text editor activity, which shows its page in a WebView with
 * Compose controls around it. openEditor starts the activity from the contract's intent and
 * records each controller so teardown can close it. loadPage plays the WebView client's page start
 * and finish by hand. The tests then read the last loaded URL and the last evaluated script from
 * the WebView shadow, click Compose nodes by text or content description, and decode the finish
 * result with the contract. The choreographer is paused, so frames and posted work run only as
 * settle or idleUntil advances the main looper's clock. The upload test answers from a local
 * SchoolServer.
 */
package co.quarira.rte.editor.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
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
import org.robolectric.shadows.ShadowChoreographer
import rte.EditorMode
import zalnoto.events.EditorEventPickFile

@RunWith(AppTestRunner::class)
class ZalnoToActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val contract = ZalnoToContract()
    private val input = ZalnoToContract.InputData(
        title = "Task notes",
        content = "<p>Bring a pencil</p>",
        mode = EditorMode.STANDARD,
        host = "school.example",
        userAgent = "MobileApp",
        authToken = "token",
        scannerGeniusApiKey = "",
        urlParams = hashMapOf("object_type" to "Task"),
    )

    /**
     * The editor reads its display's size from its base context, which only activity contexts have;
     * its endless loading animation needs frames that come with the clock, not all at once.
     */
    @Before
    fun useActivityContextsAndTimedFrames() {
        System.setProperty("robolectric.createActivityContexts", "true")
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun dropActivityContexts() {
        // Compose's frame dispatcher outlives the test: a frame it still waits for would never come
        // in the next test, so the screens are closed and their last frames run here.
        opened.forEach { it.pause().stop().destroy() }
        settle()
        // System properties are global to the JVM, so clearing this one keeps later test classes
        // on Robolectric's default contexts.
        System.clearProperty("robolectric.createActivityContexts")
        ShadowChoreographer.setPaused(false)
    }

    /**
     * JUnit makes a new instance for every test, so this list only ever holds the current test's
     * screens.
     */
    private val opened = mutableListOf<ActivityController<ZalnoToActivity>>()

    private fun openEditor(data: ZalnoToContract.InputData = input): ZalnoToActivity {
        // The controller is recorded before settle runs, so teardown can still close the screen if
        // a later step throws.
        val activity = Robolectric.buildActivity(ZalnoToActivity::class.java, contract.createIntent(context, data))
            .setup().also { opened += it }.get()
        settle()
        return activity
    }

    /**
     * Advances the paused main looper clock by 100 ms, running every task and frame that falls due
     * within it.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Loads the editor page and lets the editor restore its content a second later. */
    private fun loadPage(activity: ZalnoToActivity) {
        val webView = activity.webView!!
        // Robolectric's WebView loads nothing, so the client's callbacks are called directly with
        // the last URL the activity asked for and a null favicon.
        val page = shadowOf(webView).lastLoadedUrl
        shadowOf(webView).webViewClient.run {
            onPageStarted(webView, page, null)
            onPageFinished(webView, page)
        }
        // Two seconds is past the editor's one-second restore delay, so after this the
        // content-setting script is the last one evaluated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * Each round runs 100 ms of looper time and then sleeps 10 ms of real time, so results from
     * other threads, such as an HTTP response, can arrive. After 500 rounds (about 5 s) it returns
     * silently and leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            settle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * This is null until the activity has evaluated any script, which
     * doneBeforeThePageLoadedIsIgnored relies on.
     */
    private fun lastScript(activity: ZalnoToActivity) = shadowOf(activity.webView!!).lastEvaluatedJavascript

    /**
     * This is a breadth-first walk: each step yields the children of the previous level, and an
     * empty level ends the sequence with null. first then returns the shallowest view that is a
     * Compose root, or throws if there is none.
     */
    private fun composeRoot(activity: Activity) = generateSequence(listOf<View>(activity.window.decorView)) { views ->
        views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
            .ifEmpty { null }
    }.flatten().first { it is ViewRootForTest } as ViewRootForTest

    private fun click(activity: Activity, label: String) {
        // The merged tree lets a button's label come from its child text. The label may match
        // either a Text entry or a ContentDescription, and the node must carry a click action.
        val node = composeRoot(activity).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first {
            val texts = it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            label in texts && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // The click action is invoked directly instead of through touch events, and settle then
        // lets the state change and recomposition run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun doneHandsTheEditedHtmlBackToTheCaller() {
        val activity = openEditor()
        assertEquals(
            "https://school.example/mobile_rte/edit?version=standard&object_type=Task",
            shadowOf(activity.webView!!).lastLoadedUrl,
        )
        loadPage(activity)
        // The restore script escapes the slash in "</p>" as "<\/p>", passes true, and then
        // unfocuses the editor.
        assertEquals("editor.html.set(\"<p>Bring a pencil<\\/p>\", true);\neditor.events.focus(false);", lastScript(activity))

        click(activity, "Done")
        // Done does not finish straight away; it first asks the page for its HTML.
        assertEquals("editor.html.get()", lastScript(activity))
        // A WebView hands back script results as JSON strings, so the callback gets a quoted
        // string with escaped quotes, and the result is the decoded HTML.
        shadowOf(activity.webView!!).lastEvaluatedJavascriptCallback.onReceiveValue("\"<p>Bring a \\\"blue\\\" pencil</p>\"")
        settle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals("<p>Bring a \"blue\" pencil</p>", contract.parseResult(result.resultCode, result.resultIntent))
    }

    /** Whether the editor's full-size loading spinner is on the screen. */
    private fun spinnerShown(activity: Activity) = composeRoot(activity).semanticsOwner
        .getAllSemanticsNodes(mergingEnabled = false)
        .any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }

    @Test
    fun theSpinnerGoesOnceThePageHasLoaded() {
        val activity = openEditor()
        assertTrue(spinnerShown(activity))

        loadPage(activity)

        assertFalse(spinnerShown(activity))
    }

    @Test
    fun doneBeforeThePageLoadedIsIgnored() {
        val activity = openEditor()
        click(activity, "Done")
        assertFalse(activity.isFinishing)
        // Before the page has loaded, Done evaluates no script at all, so the WebView's last
        // script is still null.
        assertNull(lastScript(activity))
    }

    @Test
    fun closingDropsTheDraftAndGivesTheCallerNothing() {
        context.getSharedPreferences("co.quarira.rte", Context.MODE_PRIVATE).edit()
            .putString("KEY_SAVED_CONTENT", "<p>draft</p>").commit()
        val activity = openEditor()
        loadPage(activity)
        // The stored draft takes the place of the input's "<p>Bring a pencil</p>" when the page
        // restores content.
        assertTrue(lastScript(activity)!!.startsWith("editor.html.set(\"<p>draft<\\/p>\""))

        click(activity, "Close")
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertNull(contract.parseResult(result.resultCode, result.resultIntent))
        // Close leaves the draft as an empty string rather than removing it; getString's null
        // default would otherwise come back.
        assertEquals(
            "",
            context.getSharedPreferences("co.quarira.rte", Context.MODE_PRIVATE).getString("KEY_SAVED_CONTENT", null),
        )
    }

    @Test
    fun anAttachedFileIsUploadedToTheSchoolAndLinkedInTheText() {
        val server = SchoolServer.start()
        try {
            // "hello" is 5 bytes, the size that later appears in the inserted file's metadata.
            val file = File(context.cacheDir, "notes.txt").apply { writeText("hello") }
            val uri = FileProvider.getUriForFile(context, "co.quarira.mobilemanagebac.fileprovider", file)
            val activity = openEditor(input.copy(host = SchoolServer.host(server)))
            loadPage(activity)
            val restored = lastScript(activity)

            // The pick event goes straight to the view model, and the activity then starts a
            // picker for its result.
            activity.editorViewModel.send(EditorEventPickFile("*/*"))
            settle()
            val pick = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(uri))
            // The upload request waits up to 10 s; it is a multipart POST whose bearer token comes
            // from the input's authToken.
            val upload = server.takeRequest(10, TimeUnit.SECONDS)!!
            assertEquals("POST", upload.method)
            assertEquals("/api/mobile/attachments", upload.path)
            assertEquals("Bearer token", upload.getHeader("Authorization"))
            assertTrue(upload.body.readUtf8().contains("name=\"file\"; filename=\"notes.txt\""))

            click(activity, "Done")
            // No response has been queued yet, so the upload is still pending, and Done evaluates
            // nothing new: the last script is still the restore script.
            assertEquals(restored, lastScript(activity))

            // Queueing the response releases the request the server is holding, and the editor
            // handles it off the main thread, so the test polls with idleUntil.
            server.enqueue(MockResponse().setBody("{\"url\":\"https://files.example/notes.txt\",\"file_name\":\"notes.txt\"}"))
            idleUntil { lastScript(activity) != restored }
            assertEquals(
                "editor.selection.restore()\neditor.file.insert('https://files.example/notes.txt', 'notes.txt', " +
                    "'{\"name\":\"notes.txt\",\"size\":5}')\n\"added\"",
                lastScript(activity),
            )
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aPickedFileThatCannotBeReadLeavesTheEditorUsable() {
        // The file is deleted first, so the content URI points at nothing and the read fails.
        val gone = File(context.cacheDir, "gone.txt").apply { delete() }
        val uri = FileProvider.getUriForFile(context, "co.quarira.mobilemanagebac.fileprovider", gone)
        val activity = openEditor()
        loadPage(activity)

        activity.editorViewModel.send(EditorEventPickFile("*/*"))
        settle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(uri))
        idleUntil { !activity.editorViewModel.currentState().isUploading }

        // idleUntil returns silently on timeout, so the upload flag is asserted again here.
        assertFalse(activity.editorViewModel.currentState().isUploading)
        assertFalse(activity.isFinishing)
    }
}
