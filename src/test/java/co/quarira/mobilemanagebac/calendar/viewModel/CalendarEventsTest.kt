/*
 * Tests the calendar's view models directly, with no calendar screen. Each test serves events, and
 * optionally class filters, through the signed-in school stub. It builds CalendarViewModel from
 * the school and attaches it to a started activity's lifecycle; the day-page tests also build a
 * PageViewModel for today. await then polls until the state under test is filled in.
 */
package co.quarira.mobilemanagebac.calendar.viewModel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import app.calendar.data.FilterCategory
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import app.ui2.DateFormats
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.LocalTime
import app.injection.AppComponent
import org.junit.After

@RunWith(AppTestRunner::class)
class CalendarEventsTest {

    private val school = SignedInSchool()
    /**
     * zone and today are getters, so each use reads them again from the component.
     */
    private val zone get() = AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone()
    private val today: LocalDate get() = LocalDate.now(zone)

    @After
    fun stopServer() = school.shutdown()

    /** The server's date-time form of an hour of a day in the user's time zone. */
    private fun at(day: LocalDate, hour: Int): String =
        DateFormats.serverDateTimeFormatter.format(ZonedDateTime.of(day, LocalTime.of(hour, 0), zone))

    /** Runs the main looper until [read] gives a value. */
    private fun <T> await(read: () -> T?): T {
        var got: T? = null
        // The predicate both stores the latest read and reports whether it is non-null, so the
        // returned value is the one that ended the wait.
        school.awaitUntil { got = read(); got != null }
        return got!!
    }

    private val day get() = today

    /**
     * Start and end are given as full server strings, so an event can span days, and each name is
     * "E" plus its id.
     */
    private fun event(id: Int, type: String, groupId: Int, color: String, start: String, end: String) =
        """{"id":$id,"name":"E$id","type":"$type","group_id":$groupId,"bgcolor":"$color","start_at":"$start","end_at":"$end"}"""

    private fun serveEvents(vararg events: String, classes: String = "[]") {
        school.answers += listOf(
            "/api/mobile/student/events" to """{"items":[${events.joinToString(",")}]}""",
            "/api/mobile/student/classes/calendar_filters" to """{"items":$classes}""",
        )
    }

    /** Registers the view model on a started screen's lifecycle, as the calendar's fragments do. */
    private fun <T : LifecycleObserver> onScreen(vm: T): T = vm.also {
        // Adding an observer to an already resumed lifecycle delivers the create, start and resume
        // events to it at once.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().lifecycle.addObserver(it)
    }

    private fun calendar() = onScreen(school.viewModel<CalendarViewModel>("KEY_ROLE" to "student", "url" to ""))

    /** The calendar pager's page of a day: its days since the reference date. */
    private fun dayPage(date: LocalDate) = onScreen(school.viewModel<PageViewModel>(
        "arg_page_number" to ChronoUnit.DAYS.between(DateFormats.referenceDate, date).toInt(),
    ))

    @Test
    fun theCalendarLoadsTheMonthsAroundTodayAndMarksEachDayAnEventCoversInItsColour() {
        // Event 1 runs from 10 today to 12 tomorrow, so it covers two days. Event 2 covers today
        // only.
        serveEvents(
            event(1, "Event", 0, "#ff0000", at(day, 10), at(day.plusDays(1), 12)),
            event(2, "Deadline", 0, "#00ff00", at(day, 9), at(day, 10)),
        )
        val calendar = calendar()
        // Takes the latest replayed effect and keeps waiting until its map of marks is non-empty.
        val marks = await { calendar.effectChannel.replayCache.lastOrNull()?.takeIf { it.data?.isNotEmpty() == true } }

        assertEquals(GeneralResult.ResultStatus.SUCCESS, marks.status)
        // Marks are keyed by colour int with full alpha, so "#ff0000" becomes 0xffff0000.
        assertEquals(listOf(day, day.plusDays(1)), marks.data!![0xffff0000.toInt()]!!.map(CalendarDay::getDate))
        assertEquals(listOf(day), marks.data!![0xff00ff00.toInt()]!!.map(CalendarDay::getDate))
        // The requested range runs from the first day of the month three months before today's to
        // the last day of the month four months after it.
        val last = day.plusMonths(4)
        assertEquals(
            "/api/mobile/student/events?start=${day.minusMonths(3).withDayOfMonth(1)}&end=${last.withDayOfMonth(last.lengthOfMonth())}",
            school.requests.map { it.path.orEmpty() }.first { it.startsWith("/api/mobile/student/events") },
        )
    }

    @Test
    fun aDayPageOfTheCalendarShowsTheEventsOfItsDayOnly() {
        // E1 ends today and E2 lies within today, while E3 is tomorrow, so only E1 and E2 belong
        // to today's page.
        serveEvents(
            event(1, "Event", 0, "#ff0000", at(day.minusDays(1), 10), at(day, 12)),
            event(2, "Event", 0, "#ff0000", at(day, 9), at(day, 10)),
            event(3, "Event", 0, "#ff0000", at(day.plusDays(1), 9), at(day.plusDays(1), 10)),
        )
        calendar()
        val page = dayPage(day)

        // The names are sorted, so the test fixes which events appear but not their order.
        assertEquals(listOf("E1", "E2"), await { page.resultState.value.data }.map { it.name }.sorted())
    }

    @Test
    fun untickingAClassInTheFilterHidesItsEventsAndKeepsTheOthers() {
        serveEvents(
            event(1, "Event", 12, "#ff0000", at(day, 10), at(day, 11)),
            event(2, "Event", 13, "#ff0000", at(day, 12), at(day, 13)),
            classes = """[{"id":12,"name":"Maths"},{"id":13,"name":"Art"}]""",
        )
        val repository = calendar().calendarRepository
        // Waits until both class filters have loaded, so "Maths" can be found.
        val classes = await { repository.getFilters()[FilterCategory.CLASSES]?.takeIf { it.size == 2 } }
        val page = dayPage(day)
        // Waiting for both events first keeps the final wait for one event from passing before the
        // page has loaded.
        await { page.resultState.value.data?.takeIf { it.size == 2 } }

        // As the filter sheet's Apply does: tick states onto the filters, then reload.
        classes.first { it.title == "Maths" }.isChecked = false
        repository.reload()

        // Only E2, of class 13 (Art), is left.
        assertEquals(listOf("E2"), await { page.resultState.value.data?.takeIf { it.size == 1 } }.map { it.name })
    }
}
