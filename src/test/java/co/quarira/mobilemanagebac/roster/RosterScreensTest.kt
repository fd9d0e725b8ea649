/*
 * Drives MainActivity under Robolectric into each roster destination, with a fake school server
 * (school) returning canned JSON keyed by request path. Each test first fills school.answers, then
 * builds and sets up the activity, navigates with a bundle carrying config and KEY_ROLE, and polls
 * with until, which draws the screen on every round before checking. The group test goes on to tap
 * the More button and look for the actions sheet. The last test taps into a class, comes back with
 * system back and opens the roster filter. The server is shut down after every test.
 */
package co.quarira.mobilemanagebac.roster

import android.view.View
import androidx.core.os.bundleOf
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The teacher's rosters of classes, groups and year groups, each opened as the app's menu opens it. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RosterScreensTest {

    /**
     * A field, so JUnit builds a new one for each test instance, and answers set in one test never
     * reach another.
     */
    private val school = SignedInSchool("teacher")
    /**
     * A paging block that is spliced after a comma into each items answer. It claims two items on
     * one page, matching the two rows most tests return.
     */
    private val meta = """"meta":{"total":2,"total_pages":1,"page":1,"per_page":20}"""

    /** Runs and draws the app (Compose lays out lazy lists as it draws) until [done] holds; a timeout tells what the screen shows. */
    private fun MainActivity.until(done: () -> Boolean) =
        SignedInSchool.awaitMain({ Screen.draw(this); done() }) { "the screen shows ${Screen.texts(this)}; requests: ${school.requests.map { it.path }}" }

    @After
    fun stop() = school.shutdown()

    /**
     * Waits until every name is present at once, so a screen that shows only some of them keeps
     * polling until the timeout message. The closing draw renders the finished screen once more
     * after the condition held.
     */
    private fun showsRoster(destination: Int, config: String, vararg names: String) {
        // setup() takes the activity through create, start, resume and visible before navigating.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The !! fails at once if the activity has no controller, instead of failing later inside
        // until.
        activity.navController!!.navigate(destination, bundleOf("config" to config, "KEY_ROLE" to "teacher"))
        activity.until { Screen.texts(activity).containsAll(names.toList()) }
        Screen.draw(activity)
    }

    @Test
    fun theClassRosterShowsTheTeachersClasses() {
        // Answers the path ending in roster/my, which goes with config teacher/my. Year groups
        // below use config teacher and a path without my.
        school.answers["/api/mobile/teacher/classes/roster/my"] =
            """{"items":[{"id":12,"name":"Maths HL","url":"https://s/12"},{"id":13,"name":"Art SL","url":"https://s/13"}],$meta}"""
        showsRoster(R.id.MeldaRexFragment, "teacher/my", "Maths HL", "Art SL")
    }

    @Test
    fun theGroupRosterShowsTheTeachersGroups() {
        // Builds one group item; the id also ends its url, so the two items stay distinct.
        val group = { id: Int, name: String -> """{"id":$id,"name":"$name","icon":"","members_count":5,"actions":[],"url":"https://s/g$id"}""" }
        school.answers["/api/mobile/teacher/groups/roster/my"] = """{"items":[${group(3, "Chess club")},${group(4, "Choir")}],$meta}"""
        showsRoster(R.id.GroupRosterFragment, "teacher/my", "Chess club", "Choir")
    }

    @Test
    fun theGroupRostersMoreButtonOpensTheActionsSheet() {
        // Empty items: this test only needs the fragment's view, not its rows.
        school.answers["/api/mobile/teacher/groups/roster/my"] = """{"items":[],$meta}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.GroupRosterFragment, bundleOf("config" to "teacher/my", "KEY_ROLE" to "teacher"))
        // Waits for the view itself, because requireView below throws while it is null.
        activity.until { (Screen.shownFragment(activity) as? GroupRosterFragment)?.view != null }

        Screen.shownFragment(activity)!!.requireView().findViewById<View>(R.id.flMenuMore).performClick()

        // The sheet's label is read from resources, so the check follows whatever the string
        // resource holds.
        val actions = activity.getString(R.string.actions)
        // getLatestDialog is null until a dialog exists, hence the safe call in the first half.
        // The second half runs only after the first is true, so its unguarded call has a dialog.
        // The text is searched in the dialog's own window, not in the activity's views.
        activity.until { ShadowDialog.getLatestDialog()?.isShowing == true && actions in Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
    }

    @Test
    fun theYearGroupRosterShowsTheYearGroups() {
        val year = { id: Int, name: String -> """{"id":$id,"name":"$name","icon":"","students_count":40,"url":"https://s/y$id"}""" }
        school.answers["/api/mobile/teacher/year_groups/roster"] = """{"items":[${year(5, "Grade 9")},${year(6, "Grade 10")}],$meta}"""
        showsRoster(R.id.YearGroupRosterFragment, "teacher", "Grade 9", "Grade 10")
    }

    @Test
    fun afterASystemBackFromAClassTheRosterFilterOpens() {
        val url = "https://${SchoolServer.host(school.server)}/teacher/classes/12"
        // Maps that pattern to the class_overview native view; the tap below is expected to end on
        // OverviewFragment.
        school.answers["/api/mobile/native_components"] =
            """{"/teacher/classes/{id}":{"id":"class","native_view":"class_overview","config":"teacher"}}"""
        school.answers["/api/mobile/teacher/classes/roster/my"] = """{"items":[{"id":12,"name":"Maths HL","url":"$url"}],$meta}"""
        school.answers["/api/mobile/teacher/classes/12"] = """{"id":12,"name":"Maths HL"}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.MeldaRexFragment, bundleOf("config" to "teacher/my", "KEY_ROLE" to "teacher"))
        // Also waits until native_components has been requested, so the class is tapped only after
        // the app has asked for the map.
        activity.until { "Maths HL" in Screen.texts(activity) && school.requests.any { it.path == "/api/mobile/native_components" } }

        Screen.click(activity, "Maths HL")
        activity.until { Screen.shownFragment(activity) is OverviewFragment && "Maths HL" in Screen.texts(activity) }
        // System back through the dispatcher, as the device's back would send it.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.until { Screen.shownFragment(activity) is MeldaRexFragment }

        // Looks the filter button up on the activity after the return, the path this test is
        // about.
        activity.findViewById<View>(R.id.flFilter).performClick()
        activity.until { Screen.shownFragment(activity) is ClassFilterRosterFragment }
        // Pins the graph destination id as well as the fragment class, since the class alone could
        // be shown under another destination.
        assertEquals(R.id.rosterFilterFragment, activity.navController!!.currentDestination!!.id)
    }
}
