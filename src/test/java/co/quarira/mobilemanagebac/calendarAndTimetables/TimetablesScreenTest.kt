/*
 * Opens the timetables tab of the calendar-and-timetables screen in MainActivity against a school
 * stub. The stub answers a single day, today, holding three periods. The test checks that the day
 * view lists them and that the week strip holds today, then switches to the week view and waits
 * for it to list the same periods. The init block stores a timetables link in preferences and
 * registers the answer before any test body runs.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables

import android.view.View
import androidx.core.os.bundleOf
import app.injection.AppComponent
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate
import timetables.week.ui2.TimetablesWeekFragment

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TimetablesScreenTest {

    private val school = SignedInSchool()
    /**
     * Today in the app's time zone, so the schedule's date matches the day the app shows.
     */
    private val today = LocalDate.now(AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone())

    /**
     * Every period is in class 12 with the same teacher, and its location is "R" plus its number.
     */
    private fun period(number: Int, subject: String, start: String, end: String) =
        """{"period":$number,"class_id":12,"subject_name":"$subject","start_time":"$start","end_time":"$end","location":"R$number","teacher":{"full_name":"Ms Lee"}}"""

    init {
        // Home stores the timetables link of a user who has timetables.
        school.prefs.putString("KEY_URL_TIMETABLES", "https://school/student/timetables")
        // The rotation day of 3 is what the day view shows as "Day 3".
        school.answers["/api/mobile/student/timetables"] = """{"schedule":[{"date":"$today","rotation_day":3,"periods":[""" +
            period(1, "Maths", "08:00", "08:50") + "," + period(2, "Physics", "09:00", "09:50") + "," +
            period(3, "Chemistry", "10:00", "10:50") + "]}]}"
    }

    /** Runs and draws the app (Compose lays out lazy lists as it draws) until [done] holds; a timeout tells what the screen shows. */
    private fun MainActivity.until(done: () -> Boolean) =
        SignedInSchool.awaitMain({ Screen.draw(this); done() }) { "the screen shows ${Screen.texts(this)}; requests: ${school.requests.map { it.path }}" }

    @After
    fun stop() = school.shutdown()

    @Test
    fun timetablesOpenOnTodayInTheDayViewAndSwitchToTheWeek() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to the screen, and the bundle asks for tab 1, the timetables.
        activity.navController!!.navigate(R.id.CalendarAndTimetablesFragment, bundleOf("KEY_TAB" to 1))
        activity.until { Screen.texts(activity).containsAll(listOf("Day 3", "Maths", "Physics", "Chemistry")) }
        Screen.draw(activity)

        // The week strip above the day shows the week of today.
        val strip = activity.findViewById<MaterialCalendarView>(R.id.vCalendar).currentDate.date
        // The strip's date starts a week that holds today: it is not after today and is less than
        // a week before it.
        assertTrue("$strip", !strip.isAfter(today) && strip.plusWeeks(1).isAfter(today))

        activity.findViewById<View>(R.id.ivChangeMode).performClick()
        activity.until {
            // The week fragment can be nested inside other fragments, so the whole tree is
            // searched for a resumed one.
            activity.supportFragmentManager.fragments.flatMap { all(it) }.any { it is TimetablesWeekFragment && it.isResumed } &&
                Screen.texts(activity).containsAll(listOf("Maths", "Physics", "Chemistry"))
        }
        Screen.draw(activity)
    }

    /**
     * Returns the fragment and all its descendants, depth first.
     */
    private fun all(fragment: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
}
