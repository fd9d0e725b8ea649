/*
 * Opens individual screens inside a real MainActivity, with Robolectric's native graphics and a
 * fixed phone-sized screen, and checks that each shows its expected text. Each test creates a
 * SignedInSchool for a role and its canned answers, then builds and sets up the activity. It
 * navigates by destination id with the bundle the screen reads, waits for the texts, and draws.
 * Dialogs are found through ShadowDialog and searched in their own window.
 */
package co.quarira.mobilemanagebac.ui

import androidx.core.os.bundleOf
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import portfolio.AssetKind

/**
 * Screens whose fragments wrap the context their base already wrapped, or whose composables are
 * classes: each opens from the main screen as the app opens it and draws.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AttachedScreensTest {

    /**
     * Set by mainScreen, so it stays null if a test fails before that point, and teardown then has
     * nothing to stop.
     */
    private var school: SignedInSchool? = null

    @After
    fun stopServer() {
        school?.shutdown()
    }

    private fun mainScreen(role: String, answers: Map<String, Any> = emptyMap()): MainActivity {
        // The school is created before the activity, so preferences and server are in place when
        // the activity sets up.
        school = SignedInSchool(role, answers)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.shows(vararg texts: String) {
        // Waits until every given text is on screen, then draws, so drawing runs on the finished
        // screen.
        school!!.awaitUntil { Screen.texts(this).containsAll(texts.toList()) }
        Screen.draw(this)
    }

    @Test
    fun thePortfolioResourceEditorOpens() {
        val activity = mainScreen("student")
        activity.navController!!.navigate(R.id.EditPortfolioResourceFragment, bundleOf("KEY_LOGGABLE_KIND" to AssetKind.WEBSITE))
        activity.shows(activity.getString(R.string.add_website))
    }

    @Test
    fun theTermFilterOpensWithTheTerms() {
        val activity = mainScreen("parent")
        val terms = arrayListOf(TermItem(name = "Autumn term", id = 1), TermItem(name = "Spring term", id = 2))
        // The first term is passed as the chosen one; the dialog opens in its own window, so the
        // activity's texts would not include the terms.
        activity.navController!!.navigate(R.id.TermFilterDialog, bundleOf("TERM_LIST" to terms, "ARG_CHOSEN_TERM" to terms[0]))
        Screen.idle()
        val dialog = ShadowDialog.getLatestDialog()
        val window = dialog.window!!.decorView
        school!!.awaitUntil { Screen.texts(window).containsAll(listOf("Autumn term", "Spring term")) }
    }

    @Test
    fun theUnitStreamWebsiteEditorOpensWithItsDoneButton() {
        val activity = mainScreen("teacher")
        activity.navController!!.navigate(
            R.id.VelriRaResourceFragment,
            bundleOf("KEY_CLASS_ID" to "12", "KEY_UNIT_ID" to "5", "KEY_RESOURCE_TYPE" to "Resource::Website")
        )
        activity.shows(activity.getString(R.string.add_website_or_video), activity.getString(R.string.add))
    }

    @Test
    fun aNotificationIsMarkedReadFromItsMenu() {
        val activity = mainScreen(
            "student",
            mapOf(
                "/api/frontend/v2/notifications" to """{"items":[{"id":5,"title":"New grade in History","is_read":false}]}""",
                "/api/frontend/v2/notifications/5/read" to """{"id":5,"is_read":true}""",
            )
        )
        val school = school!!
        // The MNN_HOST preference and the token answer both name the mock server's host.
        school.prefs.putString("MNN_HOST", "https://${SchoolServer.host(school.server)}/")
        // A key starting with a method answers only that method on that path.
        school.answers["POST /api/mobile/mnn/token"] = """{"token":"mnn-1","host":"https://${SchoolServer.host(school.server)}/"}"""
        activity.navController!!.navigate(R.id.NotificationsRosterFragment, bundleOf("ARG_NOTIFICATION_TYPE" to MessageFilter.UNREAD))
        activity.shows("New grade in History")
        Screen.click(activity, activity.getString(R.string.more))
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        // The options menu opens as a dialog, and the mark-as-read entry is clicked inside its
        // window.
        Screen.click(menu, activity.getString(R.string.mark_as_read))

        // Passes once the read request reaches the server.
        school.awaitUntil { school.requests.any { it.path == "/api/frontend/v2/notifications/5/read" } }
    }
}
