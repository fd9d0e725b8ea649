/*
 * Checks that the event view model loads its event from the route its arguments pick, and closes
 * when the event can't be loaded. eventScreen builds the view model with event id 7, the student
 * role and the route arguments, then calls initialize to start the load. await runs the main
 * looper until a read of the state gives a value. Start times are written in the user's time zone
 * from the app's time zone manager, so a start at 9 o'clock reads back as hour 9.
 */
package co.quarira.mobilemanagebac.eventScreen.viewModel

import app.route.Cancel
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SignedInSchool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
class EventScreenTest {

    private val school = SignedInSchool()
    /**
     * A getter, so the zone is read from the component each time it is used.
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
        // The lambda stores each read, so the last value that was not null is returned; if the
        // wait ends while it is still null, got!! throws.
        var got: T? = null
        school.awaitUntil { got = read(); got != null }
        return got!!
    }

    private fun eventScreen(vararg args: Pair<String, Any?>) = school.viewModel<EventViewModel>(
        "KEY_EVENT_ID" to "7", "KEY_ROLE" to "student", *args,
    ).also { it.initialize() }

    @Test
    fun openingAClassEventShowsItsDetailsFromTheClassRoute() {
        // The class route carries the union name and id, and the start time is 9 o'clock today in
        // the user's zone.
        school.answers += listOf("/api/mobile/student/classes/12/events/7" to
            """{"id":7,"name":"Science fair","location":"Hall","start_at":"${at(today, 9)}"}""")
        val screen = eventScreen("KEY_UNION" to "classes", "KEY_UNION_ID" to "12")

        val event = await { screen.getState().eventOverView }

        assertEquals("Science fair", event.name)
        assertEquals("Hall", event.location)
        // The hour is 9 because at() formatted the time in the same zone that startAtZoned uses.
        assertEquals(9, event.startAtZoned!!.hour)
        assertEquals(R.string.event_details, await { screen.getState().title })
    }

    @Test
    fun anIbEventIsLoadedFromTheIbRouteThatHasNoUnionId() {
        school.answers += listOf("/api/mobile/student/ib/events/7" to """{"id":7,"name":"CAS week"}""")
        // For an IB event the config argument gives the route, and no union id is passed.
        val screen = eventScreen("config" to "student/ib/events")

        assertEquals("CAS week", await { screen.getState().eventOverView }.name)
    }

    @Test
    fun anEventTheServerNoLongerHasClosesTheScreen() {
        // No answer is added for this event's route, and the test expects the screen to close.
        val screen = eventScreen("KEY_UNION" to "classes", "KEY_UNION_ID" to "12")
        // Collects every event the screen sends, so the wait can look for a Cancel among them.
        val sent = CopyOnWriteArrayList<Any>()
        CoroutineScope(Dispatchers.Main).launch { screen.eventFlow.collect { sent += it } }

        await { sent.firstOrNull { it is Cancel } }

        // Nothing was loaded into the state before the screen closed.
        assertEquals(null, screen.getState().eventOverView)
    }
}
