/*
 * Checks that sharing from another app opens the share activity and loads the school's share page,
 * with native graphics drawing at a fixed screen size. signedIn makes a signed-in school and
 * stores the share page values in its preferences. share resolves the send intent through the
 * package manager, requires that only ShareActivity takes it, then starts and draws that activity.
 * webView searches the view tree depth first for the web view, and loadedPage reads the last URL
 * loaded into it. The signed-out test drives the web view client by hand and answers the dialog
 * that follows.
 */
package co.quarira.mobilemanagebac.external.activities.share

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** Text or a file shared from another app opens the share screen, which loads the school's share page. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShareIntoAppTest {

    /**
     * Nullable, so stop shuts down whichever school the test made, or does nothing if none was
     * made.
     */
    private var school: SignedInSchool? = null

    @After
    fun stop() {
        school?.shutdown()
    }

    /** A user signed in as the sign-in leaves it: the school's share page is stored with the session. */
    private fun signedIn() = SignedInSchool().also {
        school = it
        it.prefs.putString("shareInitPage", "/mobile-installation-banner")
        // The share URL is built on the school's own shareHost, so the page loads from the mock
        // server's host.
        it.prefs.putString("shareURL", "https://${it.prefs.getString("shareHost")}/mobile/share")
    }

    /** Hands [send] to the activity the system picks for it, as another app's share sheet does. */
    private fun share(send: Intent): ShareActivity {
        val app = RuntimeEnvironment.getApplication()
        // single() fails unless exactly one activity answers the intent, which checks the
        // manifest's intent filters.
        val target = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        assertEquals(ShareActivity::class.java.name, target.name)
        // The class name from the resolved activity makes the intent explicit before the activity
        // is built.
        val activity = Robolectric.buildActivity(ShareActivity::class.java, send.setClassName(app, target.name)).setup().get()
        Screen.draw(activity)
        return activity
    }

    /**
     * Returns the view itself if it is a WebView, otherwise the first WebView found among its
     * children in order, otherwise null.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    private fun loadedPage(activity: ShareActivity): String {
        // Fails the test if the screen has no web view.
        val page = webView(activity.window.decorView)!!
        // Robolectric's web view measures nothing; the page fills its container.
        assertTrue((page.parent as View).height > 0)
        return shadowOf(page).lastLoadedUrl
    }

    @Test
    fun sharedTextOpensTheSchoolsSharePageForAText() {
        val school = signedIn()
        val activity = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Lab notes"))

        // The page gets the content type as a content_types[] parameter, encoded as %5B%5D, with
        // the slash in text/plain encoded as %2F.
        assertEquals(
            "https://${school.prefs.getString("shareHost")}/mobile/share?content_types%5B%5D=text%2Fplain",
            loadedPage(activity),
        )
    }

    @Test
    fun aSharedFileOpensTheSchoolsSharePageForItsType() {
        val school = signedIn()
        val file = File(school.app.cacheDir, "essay.pdf").apply { writeText("%PDF-1.4") }
        // The authority has to match the app's file provider for a Uri to be given for a file in
        // the cache directory.
        val uri: Uri = FileProvider.getUriForFile(school.app, "co.quarira.mobilemanagebac.fileprovider", file)
        val activity = share(Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri))

        assertEquals(
            "https://${school.prefs.getString("shareHost")}/mobile/share?content_types%5B%5D=application%2Fpdf",
            loadedPage(activity),
        )
    }

    @Test
    fun signedOutThereIsNothingToShareAndTheScreenCloses() {
        school = SignedInSchool(signedIn = false)
        val activity = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Lab notes"))
        // Signed out, the web view is only given a blank about: page.
        val page = webView(activity.window.decorView)!!
        val blank = shadowOf(page).lastLoadedUrl
        assertTrue(blank, blank.startsWith("about:"))

        // The shadow web view runs no page loads, so the test reports the blank page as finished
        // itself, and the screen then shows its dialog.
        shadowOf(page).webViewClient.onPageFinished(page, blank)
        Screen.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Nothing to share", shadowOf(dialog).message.toString())
        // Pressing the positive button is what finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screen.idle()

        assertTrue(activity.isFinishing)
    }
}
