/*
 * Checks the day timetable's view model and its pager adapter against a fake school. View models
 * are made through school.viewModel with saved-state arguments naming the role and selected date,
 * then each test waits on the main looper for state or events. One test checks how periods are
 * grouped and labelled, one how a server error ends loading, and one which page fragment the pager
 * creates for a position.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel

import app.base.UiEvent
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import androidx.fragment.app.FragmentActivity
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.PageItem
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.TimetablesDayPageFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.TimetablesDayPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import org.robolectric.Robolectric
import org.threeten.bp.LocalDate
import org.junit.After

@RunWith(AppTestRunner::class)
class TimetablesDayTest {

    private val school = SignedInSchool()
    @After
    fun stopServer() = school.shutdown()

    /** Runs the main looper until [read] gives a value. */
    private fun <T> await(read: () -> T?): T {
        // awaitUntil returns only after a read gave non-null, so got then holds that value.
        var got: T? = null
        school.awaitUntil { got = read(); got != null }
        return got!!
    }

    /**
     * Builds one period's JSON; a null number, start or end becomes a bare JSON null instead of a
     * quoted string, so a null end gives "end_time":null.
     */
    private fun period(number: Int?, subject: String, start: String?, end: String?) =
        """{"period":$number,"subject_name":"$subject","start_time":${start?.let { "\"$it\"" }},""" +
            """"end_time":${end?.let { "\"$it\"" }},"location":"R1","teacher":{"full_name":"Ms Lee"}}"""

    @Test
    fun theDaysTimetableShowsItsPeriodsGroupedByNumberWithHomeroomApartAndItsRotationDay() {
        // Two periods share number 1, one of them with no end time, and a homeroom has no number
        // at all.
        school.answers += listOf("/api/mobile/student/timetables" to """{"schedule":[{"date":"2026-12-14","rotation_day":3,"periods":[""" +
            period(1, "Maths", "08:00", "08:50") + "," + period(1, "Physics", "08:00", null) + "," +
            period(null, "Homeroom", "07:45", "08:00") + "]}]}")
        val day = school.viewModel<TimetablesDayViewModel>("KEY_ROLE" to "student", "KEY_SELECTED_DATE" to "2026-12-14")

        // weekItems is keyed by date; every item is cast to PageItem.Period, so any other kind of
        // item fails the test.
        val periods = await { day.getState().weekItems?.get(LocalDate.of(2026, 12, 14)) }.map { it as PageItem.Period }

        // Both number-1 entries fold into one item, and the homeroom with a null number becomes
        // number -1 flagged as homeroom, listed after it.
        assertEquals(listOf(1 to false, -1 to true), periods.map { it.number to it.isHomeroom })
        assertEquals(listOf("Maths", "Physics"), periods[0].elements.map { it.subjectName })
        // A period with both times reads "start - end", while a missing end gives an empty string
        // instead of half a range.
        assertEquals(listOf("08:00 - 08:50", ""), periods[0].elements.map { it.timePeriod })
        assertEquals("Ms Lee", periods[0].elements[0].teacher)
        // rotation_day 3 becomes "Day 3"; ifEmpty turns an empty label into null so await keeps
        // waiting until it is set.
        assertEquals("Day 3", await { day.getState().rotationDay.ifEmpty { null } })
        assertFalse(day.loading.value)
        // The selected date goes out as the date query parameter on the role's timetables path.
        assertEquals("/api/mobile/student/timetables?date=2026-12-14", school.requests.first().path)
    }

    @Test
    fun aDayWhoseTimetableCannotLoadSaysSo() {
        // A 500 answer makes the timetable fail to load.
        school.answers += "/api/mobile/student/timetables" to MockResponse().setResponseCode(500)
        val day = school.viewModel<TimetablesDayViewModel>("KEY_ROLE" to "student", "KEY_SELECTED_DATE" to "2026-12-14")
        // The collector is started in the view model's scope before waiting, so events are
        // gathered as they are emitted.
        val events = mutableListOf<UiEvent>().also { events -> day.scope.launch { day.eventFlow.collect { events += it } } }

        school.awaitUntil { events.any { it is ErrorMessage2 } }
        assertFalse(day.loading.value)
    }

    @Test
    fun theDayPagerMakesTheDayPageOfEachPosition() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The adapter is given 7 pages, and the fragment for position 2 is asked for.
        val page = TimetablesDayPagerAdapter(7, activity.supportFragmentManager, activity.lifecycle).createFragment(2)

        assertTrue(page is TimetablesDayPageFragment)
        // The position reaches the page through its ARG_POSITION argument.
        assertEquals(2, page.requireArguments().getInt("ARG_POSITION"))
    }
}
