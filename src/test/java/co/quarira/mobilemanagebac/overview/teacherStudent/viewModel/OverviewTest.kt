package co.quarira.mobilemanagebac.overview.teacherStudent.viewModel

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.calendar.SignedInSchool
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CopyOnWriteArrayList

// The JVM trust store (which trusts SchoolServer) is only read without Robolectric's Conscrypt.
@RunWith(AppTestRunner::class)
class OverviewTest {

    @get:Rule
    val school = SignedInSchool()

    private fun classOverview() = school.viewModel(
        OverviewViewModel::class.java, "KEY_ROLE" to "student", "KEY_UNION" to "classes", "KEY_UNION_ID" to "12",
    )

    private fun Flow<Any>.sent() = CopyOnWriteArrayList<Any>().also { sent ->
        CoroutineScope(Dispatchers.Main.immediate).launch { collect { sent += it } }
    }

    @Test
    fun aClassOverviewShowsTheClassAndItsUpcomingEventsSkippingOnesWithoutAStart() {
        school.serve(
            "/api/mobile/student/classes/12/upcoming" to """{"items":[""" +
                """{"id":5,"name":"Quiz","type":"Event","start_at":"${school.at(school.today, 9)}"},""" +
                """{"id":6,"name":"Undated","type":"Event"}]}""",
            "/api/mobile/student/classes/12" to """{"id":12,"name":"Maths HL","description":"Algebra"}""",
        )
        val overview = classOverview()
        val upcoming = overview.navigationFlow.sent()

        overview.onStart()

        val info = school.await { overview.selectionFlow.value as OverviewInfo? }
        assertEquals("Maths HL" to "Algebra", info.name to info.description)
        val shown = school.await { upcoming.firstOrNull() } as List<*>
        assertEquals(listOf("Quiz"), shown.map { (it as UpcomingEntity).name })
    }

    @Test
    fun aClassTheServerDoesNotKnowSignalsPageNotFound() {
        school.serve()
        val overview = classOverview()
        val notFound = overview.toastFlow.sent()

        overview.onStart()

        assertEquals(Unit, school.await { notFound.firstOrNull() })
    }
}
