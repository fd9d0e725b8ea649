package co.quarira.mobilemanagebac.eventScreen.viewModel

import app.route.Cancel
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.SignedInSchool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CopyOnWriteArrayList

// The JVM trust store (which trusts SchoolServer) is only read without Robolectric's Conscrypt.
@RunWith(AppTestRunner::class)
class EventScreenTest {

    @get:Rule
    val school = SignedInSchool()

    private fun eventScreen(vararg args: Pair<String, Any?>) = school.viewModel(
        EventViewModel::class.java, "KEY_EVENT_ID" to "7", "KEY_ROLE" to "student", *args,
    ).also { it.initialize() }

    @Test
    fun openingAClassEventShowsItsDetailsFromTheClassRoute() {
        school.serve("/api/mobile/student/classes/12/events/7" to
            """{"id":7,"name":"Science fair","location":"Hall","start_at":"${school.at(school.today, 9)}"}""")
        val screen = eventScreen("KEY_UNION" to "classes", "KEY_UNION_ID" to "12")

        val event = school.await { screen.getState().eventOverView }

        assertEquals("Science fair", event.name)
        assertEquals("Hall", event.location)
        assertEquals(9, event.startAtZoned!!.hour)
        assertEquals(R.string.event_details, school.await { screen.getState().title })
    }

    @Test
    fun anIbEventIsLoadedFromTheIbRouteThatHasNoUnionId() {
        school.serve("/api/mobile/student/ib/events/7" to """{"id":7,"name":"CAS week"}""")
        val screen = eventScreen("config" to "student/ib/events")

        assertEquals("CAS week", school.await { screen.getState().eventOverView }.name)
    }

    @Test
    fun anEventTheServerNoLongerHasClosesTheScreen() {
        school.serve()
        val screen = eventScreen("KEY_UNION" to "classes", "KEY_UNION_ID" to "12")
        val sent = CopyOnWriteArrayList<Any>()
        CoroutineScope(Dispatchers.Main).launch { screen.eventFlow.collect { sent += it } }

        school.await { sent.firstOrNull { it is Cancel } }

        assertEquals(null, screen.getState().eventOverView)
    }
}
