/*
 * Starts app screens under Robolectric at a fixed phone size with native graphics, draws them
 * through Screen, and checks that each screen's main container (a pager, a web page's container, a
 * PDF fragment or a day pager) has a positive height and that the expected texts and buttons show.
 * A SignedInSchool holds canned server answers, here only the portal sign-in call, and is shut
 * down after each test. The views helper flattens a view tree so tests can find views by type.
 * shownButton builds on it to ask whether a labelled button is really visible. Each test builds
 * its activity, waits or draws, and then asserts.
 */
package co.quarira.mobilemanagebac.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import app.tabs.TabType
import app.ui2.NativeUrlRouter
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.activities.MBPDFActivity
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewActivity
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Screens whose layout holds a fragment, a pager or a player show it, with room left for what sits
 * beside it; those that draw their own header show no action bar above it.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScreenContainersTest {

    /**
     * The portal sign-in answer gives the URL that the accounts portal test expects its web view
     * to load, so the JSON here and that assertion must change together.
     */
    private val school = SignedInSchool(
        answers = mapOf("POST /api/mobile/portal/sign_in" to """{"portal_sign_in_url":"https://portal.example/sign_in"}"""),
    )

    @After
    fun stop() = school.shutdown()

    /**
     * Pre-order walk: the view comes first, then each child's subtree in child order; a view that
     * is not a ViewGroup gives only itself, so a layout holding a button and a text gives three
     * views, layout first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * A button counts only if isShown (it and every ancestor visible and attached), its text
     * matches the label exactly and its laid-out height is positive, so a visible button squeezed
     * to zero height fails.
     */
    private fun shownButton(activity: android.app.Activity, label: String) = views(activity.window.decorView)
        .any { it is android.widget.Button && it.isShown && it.text.toString() == label && it.height > 0 }

    @Test
    fun theOnboardingShowsItsPagesWithBackAndNext() {
        val intent = Intent(school.app, OnBoardingActivity::class.java).putExtra("KEY_SHOW_ON_BOARDING", true)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        Screen.draw(activity)

        // single() fails the test if the screen holds no pager or more than one.
        val pager = views(activity.window.decorView).filterIsInstance<ViewPager2>().single()
        assertTrue(pager.height > 0)
        assertTrue("Stay up to date" in Screen.texts(activity))
        assertTrue(shownButton(activity, "Next"))

        // Next should move the pager from page 0 to page 1; the screen is drawn again before the
        // second page's text and the Back button are checked.
        Screen.click(activity, "Next")
        Screen.draw(activity)
        assertEquals(1, pager.currentItem)
        assertTrue("Never miss a deadline" in Screen.texts(activity))
        assertTrue(shownButton(activity, "Back"))
    }

    @Test
    fun theAccountsPortalOpensItsSignInPageUnderItsOwnToolbar() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // In Robolectric the router's startActivity only records the intent, so it is taken from
        // the home shadow and used to build the portal activity, carrying whatever extras the
        // router put on it.
        NativeUrlRouter.openNorvaRen(home, mapOf("url" to "https://portal.example/zoom", "title" to "Zoom"), true)
        val opened = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(NorvaRenViewActivity::class.java, opened).setup().get()
        // The title handed to the router is awaited because the screen shows it in its own layout,
        // not in an action bar.
        school.awaitUntil { "Zoom" in Screen.texts(activity) }
        Screen.draw(activity)

        assertNull(activity.supportActionBar)
        val page = views(activity.window.decorView).filterIsInstance<WebView>().single()
        // The page loaded is the URL from the canned sign-in answer, not the url given to the
        // router, so the activity loads its page only after that sign-in call answers.
        assertEquals("https://portal.example/sign_in", shadowOf(page).lastLoadedUrl)
        // Robolectric's web view measures nothing; the page fills its container.
        assertTrue((page.parent as View).height > 0)

        // Close must finish the activity itself rather than go back within it.
        Screen.click(activity, "Close")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePdfViewerShowsTheDocumentUnderItsOwnHeaderAndOpensItsSearchBar() {
        // A minimal one-page PDF is written to the app cache, and its file URI is handed to the
        // viewer as EXTRA_URI.
        val file = File(school.app.cacheDir, "Reading.pdf").apply {
            writeText("%PDF-1.4\n2 0 obj << /Type /Page /MediaBox [0 0 595 842] >> endobj\n%%EOF\n")
        }
        val intent = Intent(school.app, MBPDFActivity::class.java).putExtra(MBPDFActivity.EXTRA_URI, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(MBPDFActivity::class.java, intent).setup().get()
        Screen.draw(activity)

        assertNull(activity.supportActionBar)
        assertTrue(activity.findViewById<View>(R.id.fragmentContainer).height > 0)
        val search = activity.findViewById<View>(R.id.pdfSearchViewContainer)
        // The search bar starts hidden and must become shown after Search is clicked.
        assertTrue(!search.isShown)

        Screen.click(activity, "Search")
        assertTrue(search.isShown)
        assertTrue("Search" in Screen.texts(activity))
    }

    @Test
    fun theCalendarLeavesItsDayPagerRoom() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // navController is nullable; !! fails the test at once if the main screen has none after
        // setup.
        activity.navController!!.navigate(CalendarAndTimetablesFragment.navigationTo(TabType.CALENDAR, null))
        var calendar: CalendarFragment? = null
        // The calendar is a child fragment of the shown fragment and may appear later, so the loop
        // polls until it exists and has a view; it is kept in the outer variable for the assertion
        // below.
        school.awaitUntil {
            calendar = Screen.shownFragment(activity)?.childFragmentManager?.fragments?.filterIsInstance<CalendarFragment>()?.firstOrNull()
            calendar?.view != null
        }
        Screen.draw(activity)

        assertTrue(calendar!!.requireView().findViewById<View>(R.id.viewPager).height > 0)
    }
}
