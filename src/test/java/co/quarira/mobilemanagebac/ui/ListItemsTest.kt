/*
 * Checks that list screens lay out every item they hold, in a real MainActivity under Robolectric
 * with native graphics and a fixed 411 by 891 dp screen. Each test signs in a SignedInSchool with
 * canned answers, opens or navigates to a screen, and passes assertRowsShown the expected item
 * count and a way to pick the list. That helper finds shown RecyclerViews in the view tree and
 * waits for one whose adapter holds the count. It then draws and checks that the same number of
 * rows were laid out, each with a height, none overlapping the one before. Dates are built in the
 * app's time zone so that "today" matches the screens.
 */
package co.quarira.mobilemanagebac.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppComponent
import app.tabs.TabType
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/**
 * Lists lay out every item they hold, one after another, on the screens that show them. The data
 * each screen shows is tested with its part; these tests only count the rows drawn.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ListItemsTest {

    /**
     * Set by open, and null if a test fails before that point.
     */
    private var school: SignedInSchool? = null

    @After
    fun stop() {
        school?.shutdown()
    }

    private fun open(role: String = "student", vararg answers: Pair<String, Any>): MainActivity {
        // The answers map paths, optionally prefixed by a method, to bodies; the school is created
        // before the activity.
        school = SignedInSchool(role, mapOf(*answers))
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Depth-first: a shown RecyclerView comes before any lists nested inside it, and hidden ones
     * are skipped while their children are still searched.
     */
    private fun lists(view: View): List<RecyclerView> =
        (if (view is RecyclerView && view.isShown) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

    /** The tasks list starts with an empty anchor row that scrolling to the top aims at; it is no item. */
    private fun RecyclerView.Adapter<*>.items() = (0 until itemCount).count { getItemViewType(it) != R.layout.scroll_to_top_item }

    /** Waits for a shown list to hold [count] items (the one with [id], if given), draws the screen and counts its rows. */
    private fun assertRowsShown(activity: MainActivity, count: Int, id: Int = View.NO_ID, holds: (View) -> Boolean = { true }) {
        var list: RecyclerView? = null
        // The list is chosen inside the wait, so a list replaced while the screen loads is found
        // again on the next round.
        school!!.awaitUntil {
            list = lists(activity.window.decorView)
                .firstOrNull { (id == View.NO_ID || it.id == id) && it.adapter?.items() == count && holds(it) }
            list != null
        }
        Screen.draw(activity)
        // Only laid-out children are counted, so items below the bottom of the screen would make
        // the count fall short.
        val rows = (0 until list!!.childCount).map { list!!.getChildAt(it) }
            .filter { list!!.getChildViewHolder(it).itemViewType != R.layout.scroll_to_top_item }
        assertEquals("rows laid out", count, rows.size)
        rows.forEach { assertTrue("a row of height ${it.height}", it.height > 0) }
        // Each row must start at or below the bottom of the row before it, or to its right when
        // rows sit side by side, so no two adjacent rows overlap.
        rows.zipWithNext().forEach { (above, below) -> assertTrue(below.top >= above.bottom || below.left >= above.right) }
    }

    private val zone get() = AppComponent.getTimeZoneManagerProvider(
        (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent,
    ).get().getTimeZone()

    /**
     * For example, today with hour 9 becomes today at 09:00 in the app's zone, formatted the way
     * the server sends date-times.
     */
    private fun at(day: LocalDate, hour: Int) =
        DateFormats.serverDateTimeFormatter.format(ZonedDateTime.of(day, LocalTime.of(hour, 0), zone))

    /**
     * Builds a one-page reply with ids starting at 1: upcoming("Quiz", "Essay") gives Quiz
     * tomorrow at 9:00 and Essay the day after, with a total of 2.
     */
    private fun upcoming(vararg names: String) = """{"items":[""" + names.mapIndexed { i, name ->
        """{"id":${i + 1},"name":"$name","type":"Event","start_at":"${at(LocalDate.now(zone).plusDays(i + 1L), 9)}"}"""
    }.joinToString(",") + """],"meta":{"total":${names.size},"total_pages":1,"page":1,"per_page":20}}"""

    @Test
    fun theHomeMenuShowsEveryEntry() {
        val activity = open(
            "student",
            "/api/mobile/student/menu" to """{"items":[{"id":"classes","title":"Classes","url":"/student/classes"},""" +
                """{"id":"groups","title":"Groups","url":"/student/groups"},{"id":"files","title":"Files","url":"/student/files"}]}""",
        )
        school!!.awaitUntil { "Groups" in Screen.texts(activity) }
        // The menu is the shown list holding "Groups"; its own adapter count becomes the expected
        // number, and the predicate pins that exact instance.
        val menu = lists(activity.window.decorView).first { "Groups" in Screen.texts(it) }

        assertRowsShown(activity, menu.adapter!!.items(), menu.id) { it === menu }
    }

    @Test
    fun homesCalendarWidgetShowsEveryEventOfToday() {
        // "Today" in the app's zone, so both events fall on the day the widget shows.
        val today = LocalDate.now(zone)
        fun event(id: Int, name: String, hour: Int) =
            """{"id":$id,"name":"$name","type":"Event","bgcolor":"#4b8ffa","start_at":"${at(today, hour)}","end_at":"${at(today, hour + 1)}"}"""
        // Two events today, from 10 to 11 and from 12 to 13.
        val activity = open("student", "/api/mobile/student/events" to """{"items":[${event(1, "Science fair", 10)},${event(2, "Art show", 12)}]}""")

        // A list with the recyclerView id counts only when its parent is the calendar widget, so
        // another list with that id is not taken.
        assertRowsShown(activity, 2, R.id.recyclerView) { (it.parent as View).id == R.id.calendarWidget }
    }

    @Test
    fun aClassOverviewShowsEveryUpcomingEvent() {
        val activity = open(
            "student",
            "/api/mobile/student/classes/12" to """{"id":12,"name":"Maths HL"}""",
            "/api/mobile/student/classes/12/upcoming" to upcoming("Quiz", "Essay"),
        )
        activity.navController!!.navigate(
            R.id.OverviewFragment,
            bundleOf("KEY_ROLE" to "student", "KEY_UNION" to "classes", "KEY_UNION_ID" to "12", "KEY_UNION_NAME" to "Maths HL"),
        )

        assertRowsShown(activity, 2, R.id.rvUpcoming)
    }

    @Test
    fun theClassRosterShowsEveryClass() {
        val activity = open(
            "teacher",
            "/api/mobile/teacher/classes/roster/my" to """{"items":[{"id":7,"name":"Biology HL","member":true},""" +
                """{"id":8,"name":"Chemistry SL","member":true}],"meta":{"total":2,"total_pages":1,"page":1,"per_page":8}}""",
        )
        // The roster answer holds two classes on a single page.
        activity.navController!!.navigate(R.id.MeldaRexFragment)

        assertRowsShown(activity, 2, R.id.rvRosterList)
    }

    @Test
    fun tasksAndDeadlinesShowEveryUpcomingTask() {
        val tasks = upcoming("Lab report", "Essay draft")
        // The same two tasks answer both upcoming paths.
        val activity = open(
            "student",
            "/api/mobile/student/upcoming" to tasks,
            "/api/mobile/student/generic_events/upcoming" to tasks,
        )
        activity.navController!!.navigate(R.id.AllaLioFragment)

        assertRowsShown(activity, 2, R.id.recyclerView)
    }

    @Test
    fun theDaysTimetableShowsEveryPeriod() {
        fun period(number: Int, subject: String) =
            """{"period":$number,"subject_name":"$subject","start_time":"0$number:00","end_time":"0$number:50","location":"R1"}"""
        // 31 days, today and the 30 before it, each with period 1 from 01:00 to 01:50 and period 2
        // from 02:00 to 02:50.
        val activity = open(
            "student",
            // The same two periods on each day of the last weeks, whichever day the pager opens on.
            "/api/mobile/student/timetables" to """{"schedule":[""" + (0L..30L).joinToString(",") { back ->
                """{"date":"${LocalDate.now(zone).minusDays(back)}","periods":[${period(1, "Maths")},${period(2, "Physics")}]}"""
            } + "]}",
        )
        // Set after the activity is set up and before navigation; it holds the path the timetables
        // answer is registered under, without its /api/mobile prefix.
        school!!.prefs.putString("KEY_URL_TIMETABLES", "/student/timetables")
        activity.navController!!.navigate(CalendarAndTimetablesFragment.navigationTo(TabType.TIMETABLES, null))

        assertRowsShown(activity, 2, R.id.rvPeriods)
    }
}
