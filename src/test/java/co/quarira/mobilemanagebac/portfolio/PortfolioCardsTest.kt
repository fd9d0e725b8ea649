/*
 * Checks what the cards of a student's portfolio timeline show and do, using MainActivity under
 * Robolectric against the signed-in school's server. In each test, timeline registers a timeline
 * answer holding one resource and opens the timeline without waiting. The test then waits with
 * awaitShown for some text to be drawn, adds further answers as needed, and checks the requests
 * sent, the clipboard, or the intents the activity started. png is a small image body for the
 * tests that load pictures.
 */
package co.quarira.mobilemanagebac.portfolio

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.view.WindowManagerGlobal
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import okhttp3.mockwebserver.MockResponse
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
import org.robolectric.shadow.api.Shadow

/** The cards of a student's portfolio timeline: a file's preview, a link, and what each card's menu does. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PortfolioCardsTest {

    /**
     * Program myp's portfolio settings, with resources on; timeline sets USER_PROGRAM_UID to myp
     * to match.
     */
    private val school = SignedInSchool("student", mapOf("/api/mobile/school/programs/myp/portfolio_settings" to """{"features":{"features_resources":true}}"""))
    /**
     * Base URL for files on the school's server; assets point here so their downloads reach this
     * server.
     */
    private val files = "https://${SchoolServer.host(school.server)}/files"
    /**
     * A 4×4 ARGB bitmap compressed to PNG at quality 100 into the body buffer, served as
     * image/png.
     */
    private val png = MockResponse().setHeader("Content-Type", "image/png")
        .setBody(Buffer().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) })

    @After
    fun stopServer() = school.shutdown()

    /** Opens the student's timeline, which holds the resource [logable]. */
    private fun timeline(logable: String): MainActivity {
        // One timeline item, id 6, wrapping the given resource.
        school.answers["/api/mobile/student/portfolio/timeline"] =
            """{"meta":{"total":1,"total_pages":1,"page":1,"per_page":20},"items":[{"id":6,"logable_type":"PortfolioResource","logable":$logable}]}"""
        school.prefs.putString("USER_PROGRAM_UID", "myp")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.PortfolioTimelineFragment)
        // Returns without waiting; each test waits for its own text.
        return activity
    }

    private fun awaitShown(activity: MainActivity, text: String) =
        school.awaitUntil { Screen.draw(activity); text in Screen.texts(activity) }

    /** Opens the card's menu, which has a window of its own, and taps [action]. */
    private fun tapMenu(activity: MainActivity, action: String) {
        // Add resources opens the card's menu.
        Screen.click(activity, "Add resources")
        // The menu's window is looked for as the last root view the window manager holds.
        Screen.click(WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }.last(), action)
    }

    @Test
    fun aFilesPreviewReplacesItsBadgeOnceTheSchoolHasMadeIt() {
        val activity = timeline("""{"id":50,"kind":"file","title":"Lab report","start_date":"2026-12-01",
            "assets":[{"id":3,"gid":"pdf-3","filename":"lab.pdf","url":"$files/lab.pdf"}]}""")
        // The card shows a Processing… badge while the asset, gid pdf-3, has no preview.
        awaitShown(activity, "Processing…")

        // Registered only after the badge is up, so the preview only arrives through a request
        // made after the card first showed; it points at a PNG on this server.
        school.answers["GET /asset_previews/pdf-3"] = """{"url":"$files/lab-preview.png?sig=1","processing_status":"succeeded"}"""
        school.answers["GET /files/lab-preview.png"] = png
        // The badge is gone once a preview with status succeeded has been read.
        school.awaitUntil { Screen.draw(activity); "Processing…" !in Screen.texts(activity) }

        // The preview image is then downloaded from this server, and the card shows it with the
        // text Image.
        school.awaitUntil { school.sent("GET", "/files/lab-preview.png").isNotEmpty() }
        assertTrue(Screen.texts(activity).toString(), "Image" in Screen.texts(activity))
    }

    @Test
    fun aLinkCardShowsItsLinkOpensItAndItsMenuCopiesIt() {
        // A website resource: urls holds the link shown on the card, and link holds the resource's
        // own address.
        val activity = timeline("""{"id":52,"kind":"website","title":"Bridges","start_date":"2026-12-01",
            "urls":["https://example.org/bridges"],"link":"https://school.example/portfolio/52"}""")
        awaitShown(activity, "https://example.org/bridges")

        // Copy puts the resource's link, not the shown URL, on the clipboard.
        tapMenu(activity, "Copy")
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("https://school.example/portfolio/52", clip.getItemAt(0).text)

        // Tapping the shown URL starts a view intent for it.
        Screen.click(activity, "https://example.org/bridges")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/bridges", opened.dataString)
    }

    /**
     * DeviceDownloads stands in as the download manager's shadow, so the test can read its
     * requests and set their outcome.
     */
    @Test
    @Config(shadows = [PortfolioScreensTest.DeviceDownloads::class])
    fun aPhotosMenuSharesThePhoto() {
        school.answers["/files/side.png"] = png
        val activity = timeline("""{"id":51,"kind":"photo","title":"Bridge","start_date":"2026-12-02",
            "photos":[{"id":8,"filename":"side.png","url":"$files/side.png"}]}""")
        awaitShown(activity, "Image")

        tapMenu(activity, "Share")
        val downloads = Shadow.extract<PortfolioScreensTest.DeviceDownloads>(activity.getSystemService(DownloadManager::class.java))
        // Share first asks the download manager to fetch the photo.
        school.awaitUntil { downloads.requestCount == 1 }
        val download = shadowOf(downloads.getRequest(0))
        assertEquals("$files/side.png", download.uri.toString())
        // The device finishes the download; the app shares the file it got.
        downloads.finished[0] = download.destination to "image/png"
        // Download id 0 matches the finished entry just set, so the app finds the downloaded file
        // and its type there.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        Screen.idle()

        // The app shares through a chooser that wraps an ACTION_SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }
}
