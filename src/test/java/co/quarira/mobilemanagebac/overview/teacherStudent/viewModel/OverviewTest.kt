/*
 * Tests the class overview view model with a student's role and class 12 as saved arguments,
 * against the signed-in school's server. Each test subscribes to one of the view model's flows
 * with sent(), calls onStart, then polls with await until that flow or selectionFlow holds a value
 * and checks it.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.viewModel

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.LocalDate
import app.ui2.DateFormats
import app.injection.AppComponent
import org.junit.After

@RunWith(AppTestRunner::class)
class OverviewTest {

    private val school = SignedInSchool()
    /**
     * The user's time zone as the app's time-zone manager reports it; today is taken in that zone,
     * and at() builds times in it.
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
        // The predicate stores each read in got, so the value that ended the wait is the one
        // returned.
        var got: T? = null
        school.awaitUntil { got = read(); got != null }
        return got!!
    }

    /**
     * These arguments send the requests to /api/mobile/student/classes/12 and its upcoming path.
     */
    private fun classOverview() = school.viewModel<OverviewViewModel>(
        "KEY_ROLE" to "student", "KEY_UNION" to "classes", "KEY_UNION_ID" to "12",
    )

    /**
     * Main.immediate starts collecting at once when called on the main thread, so the subscription
     * exists before onStart sends anything; the thread-safe list keeps whatever arrives.
     */
    private fun Flow<Any>.sent() = CopyOnWriteArrayList<Any>().also { sent ->
        CoroutineScope(Dispatchers.Main.immediate).launch { collect { sent += it } }
    }

    @Test
    fun aClassOverviewShowsTheClassAndItsUpcomingEventsSkippingOnesWithoutAStart() {
        // The Quiz starts at 09:00 today in the user's zone; Undated has no start_at and must be
        // left out.
        school.answers += listOf(
            "/api/mobile/student/classes/12/upcoming" to """{"items":[""" +
                """{"id":5,"name":"Quiz","type":"Event","start_at":"${at(today, 9)}"},""" +
                """{"id":6,"name":"Undated","type":"Event"}]}""",
            "/api/mobile/student/classes/12" to """{"id":12,"name":"Maths HL","description":"Algebra"}""",
        )
        val overview = classOverview()
        val upcoming = overview.navigationFlow.sent()

        overview.onStart()

        val info = await { overview.selectionFlow.value as OverviewInfo? }
        assertEquals("Maths HL" to "Algebra", info.name to info.description)
        // The first value on navigationFlow is the upcoming list, which holds only the dated Quiz.
        val shown = await { upcoming.firstOrNull() } as List<*>
        assertEquals(listOf("Quiz"), shown.map { (it as UpcomingEntity).name })
    }

    @Test
    fun aClassTheServerDoesNotKnowSignalsPageNotFound() {
        // No answers are registered here, so the server knows neither the class nor its upcoming
        // items.
        val overview = classOverview()
        val notFound = overview.toastFlow.sent()

        overview.onStart()

        // The page-not-found signal is a Unit sent on toastFlow.
        assertEquals(Unit, await { notFound.firstOrNull() })
    }
}
