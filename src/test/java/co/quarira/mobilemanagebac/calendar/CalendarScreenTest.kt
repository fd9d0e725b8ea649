/*
 * Drives the calendar screen end to end under Robolectric against a signed-in school stub that
 * answers canned JSON per API path. The init block registers answers for two events of today, two
 * class filters, the screen's native actions and a week that starts on Saturday. Each test then
 * opens MainActivity, waits for Home to show both events, taps the month title to open the
 * calendar, and checks one behaviour. Tests that need other events replace that answer before
 * opening the activity. The until helper draws on every check so that lazily laid-out lists exist,
 * and the school is shut down after each test.
 */
package co.quarira.mobilemanagebac.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.injection.AppComponent
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarMode
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import dateutils.toPageIndex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CalendarScreenTest {

    /**
     * The stub supplies the app component, preferences, canned answers and a record of the
     * requests made.
     */
    private val school = SignedInSchool()
    /**
     * The zone comes from the app's time zone manager rather than the JVM, so "today" here is the
     * day the app treats as today.
     */
    private val zone = AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone()
    private val today = LocalDate.now(zone)

    /**
     * For example, at(10) is ten o'clock of today in that zone, in the server's date-time format.
     */
    private fun at(hour: Int) = DateFormats.serverDateTimeFormatter.format(ZonedDateTime.of(today, LocalTime.of(hour, 0), zone))

    /**
     * Each event lasts one hour from start, and group_id ties it to a class filter id. For
     * example, event(1, "Science fair", 12, 10) runs from 10 to 11 today in class 12 (Maths).
     */
    private fun event(id: Int, name: String, classId: Int, start: Int) =
        """{"id":$id,"name":"$name","type":"Event","group_id":$classId,"bgcolor":"#4b8ffa","start_at":"${at(start)}","end_at":"${at(start + 1)}","url":"https://x/e/$id"}"""

    init {
        // Keys are request paths. The school's Saturday week start is what
        // theCalendarStartsItsWeeksOnTheSchoolsFirstDayAndSwitchesToMonths expects.
        school.answers += listOf(
            "/api/mobile/student/events" to """{"items":[${event(1, "Science fair", 12, 10)},${event(2, "Art show", 13, 12)}]}""",
            "/api/mobile/student/classes/calendar_filters" to """{"items":[{"id":12,"name":"Maths"},{"id":13,"name":"Art"}]}""",
            "/api/mobile/native_components/student_calendar" to """{"actions":[]}""",
            "/api/mobile/school" to """{"beginning_of_week":"saturday"}""",
        )
    }

    /** Runs and draws the app (Compose lays out lazy lists as it draws) until [done] holds; a timeout tells what the screen shows. */
    private fun MainActivity.until(done: () -> Boolean) =
        SignedInSchool.awaitMain({ Screen.draw(this); done() }) { "the screen shows ${Screen.texts(this)}; requests: ${school.requests.map { it.path }}" }

    @After
    fun stop() = school.shutdown()

    /**
     * Can be null until the calendar fragment is shown, which openCalendarFromHome waits for.
     */
    private fun calendarView(activity: MainActivity) = activity.findViewById<MaterialCalendarView>(R.id.calendarView)

    /** Opens the calendar as a user does: Home shows today's events in its calendar widget, a tap opens the calendar. */
    private fun openCalendarFromHome(): MainActivity {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home loads the school's first day of the week beside its events; the calendar reads it as it opens.
        activity.until {
            // A stored value of 0 means the week start has not been saved yet. The check then
            // waits for 6, the ISO value of Saturday.
            Screen.texts(activity).containsAll(listOf("Science fair", "Art show")) &&
                school.prefs.getInt("KEY_SCHOOL_START_OF_THE_WEEK", 0) == DayOfWeek.SATURDAY.value
        }
        Screen.draw(activity)
        // The tap targets whatever text the month title shows at the moment, so the test depends
        // on no fixed month name.
        Screen.click(activity, activity.findViewById<TextView>(R.id.tvMonth).text.toString())
        // Waits for three things: the calendar fragment is shown, its view exists, and both events
        // are listed again.
        activity.until {
            Screen.shownFragment(activity) is CalendarAndTimetablesFragment &&
                calendarView(activity) != null && Screen.texts(activity).containsAll(listOf("Science fair", "Art show"))
        }
        return activity
    }

    @Test
    fun homeShowsTodaysEventsAndTheCalendarShowsThemInItsListAndDayViews() {
        val activity = openCalendarFromHome()
        Screen.draw(activity)

        // The mode button switches the day's page from its list to the day view, which places each event at its time.
        calendarView(activity).modeButton.performClick()
        // The lookup runs after the click, and until then waits for the day view to be shown,
        // because the switch is not instant.
        val dayView = activity.findViewById<ViewGroup>(R.id.dayView)
        activity.until { dayView.isShown }
        // Texts are read from the day view alone, so the list's copies of the titles cannot
        // satisfy the check.
        val inDayView = Screen.texts(dayView)
        assertTrue(inDayView.toString(), inDayView.containsAll(listOf("Science fair", "Art show")))
        Screen.draw(activity)
    }

    @Test
    fun aDaysEventsThatTheSchoolAnswersOutOfOrderShowInTimeOrder() {
        // The repository keeps events in a hash set, which gives them back by id: 3 PM, 9 AM, 12 PM.
        school.answers["/api/mobile/student/events"] =
            """{"items":[${event(1, "Science fair", 12, 15)},${event(2, "Maths test", 12, 9)},${event(3, "Art show", 13, 12)}]}"""
        // Opening waits for only two of the titles, so the next line also waits for "Maths test".
        val activity = openCalendarFromHome()
        val titles = listOf("Maths test", "Art show", "Science fair")
        activity.until { Screen.texts(activity).containsAll(titles) }

        // The filter keeps screen order, so the titles must come out by start time: 9, 12, then
        // 15.
        assertEquals(titles, Screen.texts(activity).filter { it in titles })
    }

    @Test
    fun todayAfterPagingAwayReturnsToThisWeekWithTodaysEvents() {
        val activity = openCalendarFromHome()
        val calendar = calendarView(activity)
        // The week strip's current date is the first day of the shown week, a Saturday here.
        val thisWeek = calendar.currentDate.date
        // The day pager sits beside the calendar view, so it is found through the calendar view's
        // parent.
        val dayPager = (calendar.parent as View).findViewById<ViewPager2>(R.id.viewPager)

        // Paging two weeks on shows that day's page, which has no events.
        dayPager.currentItem = today.plusWeeks(2).toPageIndex()
        // The first event disappearing shows that the page two weeks on is displayed.
        activity.until { "Science fair" !in Screen.texts(activity) }
        // Paging the days moves the week strip along with them.
        assertEquals(thisWeek.plusWeeks(2), calendar.currentDate.date)

        // The click is looked up inside the calendar view only.
        Screen.click(calendar, "Today")

        activity.until { Screen.texts(activity).containsAll(listOf("Science fair", "Art show")) }
        assertEquals(thisWeek, calendar.currentDate.date)
        // Today brings both the strip and the day pager back.
        assertEquals(today.toPageIndex(), dayPager.currentItem)
    }

    @Test
    fun theCalendarStartsItsWeeksOnTheSchoolsFirstDayAndSwitchesToMonths() {
        val activity = openCalendarFromHome()
        val calendar = calendarView(activity)
        assertEquals(CalendarMode.WEEKS, calendar.calendarMode)
        assertEquals(DayOfWeek.SATURDAY, calendar.currentDate.date.dayOfWeek)

        // The schedule button switches the strip from weeks to months.
        calendar.scheduleButton.performClick()
        Screen.draw(activity)

        assertEquals(CalendarMode.MONTHS, calendar.calendarMode)
        // In months mode the current date is the first of today's month.
        assertEquals(today.withDayOfMonth(1), calendar.currentDate.date)
        // The mode is stored under its enum name.
        assertEquals("MONTHS", school.prefs.getString("KEY_CALENDAR_MODE"))
    }

    @Test
    fun untickingAClassInTheFilterHidesItsEvents() {
        val activity = openCalendarFromHome()

        Screen.click(activity, "Filter")
        // single() fails if the calendar fragment has no DialogFragment child or more than one.
        val sheet = (Screen.shownFragment(activity) as CalendarAndTimetablesFragment).childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().single()
        // The sheet's views live in the dialog's own window, not in the activity's view tree.
        val window = sheet.requireDialog().window!!.decorView
        Screen.idle()
        // Type filters have no colour of their own: their ticks keep the theme's colour rather than a transparent one.
        val events = views(window).filterIsInstance<CheckBox>().single { it.text == "Events" }
        assertTrue(CompoundButtonCompat.getButtonTintList(events)?.defaultColor != 0)
        // Each group's title is drawn above its checkboxes.
        val top = { view: View -> IntArray(2).also(view::getLocationInWindow)[1] }
        // CheckBox is a TextView too, so the check excludes it to find the "Type" heading.
        assertTrue(top(views(window).single { it !is CheckBox && it is TextView && it.text == "Type" }) < top(events))
        // Maths is class 12, the class of Science fair.
        views(window).filterIsInstance<CheckBox>().single { it.text == "Maths" }.performClick()
        views(window).single { it is TextView && it.text == "Apply" }.performClick()

        activity.until { "Science fair" !in Screen.texts(activity) }
        assertTrue("Art show" in Screen.texts(activity))
        // Apply also dismisses the sheet.
        assertFalse(sheet.isAdded)
        Screen.draw(activity)
    }

    /**
     * Returns root and all its descendants, depth first, parent before children.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
