/*
 * Opens class screens as a student or a parent against canned answers and waits until their texts
 * appear. Each test first creates its own signed-in school, because both the time zone and the
 * answers depend on it. shows then navigates to a destination with arguments and waits for the
 * given texts. Dates in the answers are built from today in the app's zone, so events and terms
 * land where the screens sort them on any day the tests run. Two tests go further: one leaves the
 * details and comes back to count a row, and one compares where two texts are drawn.
 */
package co.quarira.mobilemanagebac.overview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.injection.AppComponent
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/** A class as a student and a parent see it: its overview, the parent's overview and the timetable's class details. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OverviewScreensTest {

    private lateinit var school: SignedInSchool
    /**
     * A getter, so it reads the zone of the current school. It can only be used after a test has
     * set school.
     */
    private val zone get() = AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone()

    /**
     * A time on the whole hour of that day in the app's zone, formatted as the server sends it;
     * at(today, 9) is nine o'clock today in that zone.
     */
    private fun at(day: LocalDate, hour: Int) =
        DateFormats.serverDateTimeFormatter.format(ZonedDateTime.of(day, LocalTime.of(hour, 0), zone))

    /** Runs and draws the app (Compose lays out lazy lists as it draws) until [done] holds; a timeout tells what the screen shows. */
    private fun MainActivity.until(done: () -> Boolean) =
        SignedInSchool.awaitMain({ Screen.draw(this); done() }) { "the screen shows ${Screen.texts(this)}; requests: ${school.requests.map { it.path }}" }

    @After
    fun stop() = school.shutdown()

    /**
     * Navigates with the pairs as the fragment's arguments and waits until every text in texts is
     * shown. It then draws once more, so the caller inspects a laid-out screen.
     */
    private fun shows(destination: Int, vararg args: Pair<String, Any?>, texts: List<String>): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(destination, bundleOf(*args))
        activity.until { Screen.texts(activity).containsAll(texts) }
        Screen.draw(activity)
        return activity
    }

    /** Where each Compose text of [activity] is drawn, by its text. */
    private fun bounds(activity: MainActivity): Map<String, Rect> =
        Screen.views(activity.window.decorView).flatMap { Screen.nodes(it, merged = false) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node.boundsInRoot } }.toMap()

    @Test
    fun aClassOverviewShowsTheClassAndItsUpcomingEvents() {
        school = SignedInSchool("student")
        // Today in the app's zone, not the device default, so the quiz at nine falls on the day
        // the screen counts as today.
        val today = LocalDate.now(zone)
        school.answers += listOf(
            "/api/mobile/student/classes/12/upcoming" to """{"items":[{"id":5,"name":"Quiz","type":"Event","start_at":"${at(today, 9)}"}]}""",
            "/api/mobile/student/classes/12" to """{"id":12,"name":"Maths HL","description":"Algebra"}""",
        )
        shows(R.id.OverviewFragment, "KEY_ROLE" to "student", "KEY_UNION" to "classes", "KEY_UNION_ID" to "12",
            texts = listOf("Maths HL", "Quiz"))
    }

    @Test
    fun theClassDetailsShowEachRowOnceAfterComingBackToThem() {
        school = SignedInSchool("student")
        // The info is handed in as an argument and this school has no answers set, so everything
        // the details show comes from it.
        val info = OverviewInfo().copy(name = "Maths HL", description = "Algebra")
        val activity = shows(R.id.UnionDetailsFragmentHolder, "KEY_INFO" to info, "KEY_UNION" to "classes", "KEY_ROLE" to "student",
            texts = listOf("Maths HL", "Algebra"))
        // Leaving for another screen and pressing back makes the details draw their rows again.
        activity.navController!!.navigate(R.id.CalendarAndTimetablesFragment)
        activity.until { Screen.shownFragment(activity) is CalendarAndTimetablesFragment }

        activity.onBackPressedDispatcher.onBackPressed()

        // The label is read from the app's resources, so the count below matches whatever text it
        // has.
        val name = activity.getString(R.string.name)
        activity.until { name in Screen.texts(activity) }
        // Exactly one: a row drawn again on return must replace the first, not add to it.
        assertEquals(1, Screen.texts(activity).count { it == name })
    }

    @Test
    fun theParentOverviewShowsTheClassItsAttendanceAndCompletedTasks() {
        school = SignedInSchool("parent")
        val today = LocalDate.now(zone)
        // The term runs from a month before today to a month after, so today falls inside it. The
        // task started three days ago.
        school.answers += listOf(
            "/api/mobile/parent/classes/12" to """{"id":12,"name":"Maths HL","terms":[{"id":1,"name":"Term 1",""" +
                """"starts_on":"${today.minusMonths(1)}","ends_on":"${today.plusMonths(1)}"}]}""",
            "/api/mobile/parent/classes/12/class_attendance" to """{"total":20,"chart_data":[""" +
                """{"name":"Present","status_code":1,"y":18,"color":"#2e7d32"},{"name":"Absent","status_code":2,"y":2,"color":"#c62828"}]}""",
            "/api/mobile/parent/classes/12/menu" to """{"items":[]}""",
            "/api/mobile/parent/generic_events" to """{"items":[{"id":5,"name":"Lab report","type":"Task","start_at":"${at(today.minusDays(3), 9)}"}]}""",
        )
        // "18 of 20" pairs the Present entry's y of 18 with the total of 20.
        shows(R.id.ParentOverviewFragment, "KEY_ROLE" to "parent", "KEY_UNION" to "classes", "KEY_UNION_ID" to "12",
            texts = listOf("Maths HL", "Class attendance", "Present", "18 of 20", "Completed tasks", "Lab report"))
    }

    @Test
    fun theTimetablesClassDetailsShowTheClassOfAPeriod() {
        school = SignedInSchool("student")
        // The screen joins the group name and the subject name with " - ", which gives
        // "Mathematics - Analysis".
        school.answers["/api/mobile/student/classes/12"] =
            """{"id":12,"name":"Maths HL","core_subject_group":{"name":"Mathematics"},"core_subject":{"name":"Analysis"},"students_count":18}"""
        val activity = shows(R.id.ClassDetailsFragment, "ARG_CLASS_ID" to 12, "ARG_TIME" to "08:00 - 08:50", "ARG_LOCATION" to "R1", "ARG_PERIOD" to "1",
            texts = listOf("Maths HL", "Mathematics - Analysis", "Go to class"))

        // The subject is drawn under the class name, not over it.
        val shown = bounds(activity)
        // Compares bounds in the root: the subject's top must not sit above the name's bottom.
        assertTrue(shown.getValue("Mathematics - Analysis").top >= shown.getValue("Maths HL").bottom)
    }
}
