/*
 * Drives the event, deadline and personal-event screens of MainActivity under Robolectric, against
 * a SignedInSchool whose answers map "METHOD path" keys to canned JSON. Each test navigates the
 * activity's nav controller to a destination with class arguments. It then uses until to draw and
 * run the app until the expected text or request appears, and reads back the JSON the app sent
 * through body. Canned times come from at(), which builds them in the zone the app itself uses, so
 * hour checks on screen and in sent bodies compare in that zone. The school's server is shut down
 * after every test.
 */
package co.quarira.mobilemanagebac.events

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppComponent
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment
import org.json.JSONObject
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

/**
 * Native graphics and a fixed screen size and density give every test the same layout, which the
 * width checks below read.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventScreensTest {

    private val school = SignedInSchool("teacher")
    /**
     * Zone read from the school's own component, so at() builds times in the same zone the screens
     * display.
     */
    private val zone = AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone()
    /**
     * Two days after today in that zone, so every canned time falls on one fixed calendar day for
     * the whole test.
     */
    private val day = LocalDate.now(zone).plusDays(2)
    /**
     * Prefix of every class-12 request; the 12 matches KEY_UNION_ID in classArgs.
     */
    private val classEvents = "/api/mobile/teacher/classes/12"

    /**
     * Server string for hour:00 on day in zone; at(10) and at(11) give the science fair its 10:00
     * to 11:00 slot.
     */
    private fun at(hour: Int) = DateFormats.serverDateTimeFormatter.format(ZonedDateTime.of(day, LocalTime.of(hour, 0), zone))

    init {
        // Answers for class 12's event 7 and deadline 8, set before each test; tests add their own
        // with += or by key.
        school.answers += listOf(
            "GET $classEvents/events/7" to """{"id":7,"name":"Science fair","location":"Hall","start_at":"${at(10)}","end_at":"${at(11)}"}""",
            "PUT $classEvents/events/7" to """{"id":7,"name":"Science fair 2"}""",
            "GET $classEvents/deadlines/8" to """{"id":8,"name":"Essay","start_at":"${at(15)}"}""",
            "PUT $classEvents/deadlines/8" to """{"id":8,"name":"Essay"}""",
            "POST $classEvents/deadlines" to """{"id":9,"name":"Lab report"}""",
        )
    }

    /** Runs and draws the app (Compose lays out lazy lists as it draws) until [done] holds; a timeout tells what the screen shows. */
    private fun MainActivity.until(done: () -> Boolean) =
        SignedInSchool.awaitMain({ Screen.draw(this); done() }) { "the screen shows ${Screen.texts(this)}; requests: ${school.requests.map { it.path }}" }

    @After
    fun stop() = school.shutdown()

    /**
     * Base navigation arguments; bundleOf puts pairs in order, so a later pair with the same key
     * wins, as KEY_UNION "year_groups" does over "classes" below.
     */
    private val classArgs = arrayOf("KEY_ROLE" to "teacher", "KEY_UNION" to "classes", "KEY_UNION_ID" to "12")

    /**
     * Starts MainActivity, navigates to destination with classArgs plus args, and returns only
     * once shows is among the screen's texts; otherwise until times out.
     */
    private fun open(destination: Int, vararg args: Pair<String, Any?>, shows: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
            activity.navController!!.navigate(destination, bundleOf(*classArgs, *args))
            activity.until { shows in Screen.texts(activity) }
        }

    /**
     * JSON of the one request sent with method to path; single() fails when none or several were
     * sent.
     */
    private fun body(method: String, path: String) = JSONObject(school.sent(method, path).single().body.readUtf8())

    @Test
    fun anEventOpensWithItsDetailsAndItsActionsEditorSavesItWithAPut() {
        // Edit URL on the fake server's host, whose path fits the pattern in the native components
        // answer below.
        val url = "https://${SchoolServer.host(school.server)}/teacher/classes/12/events/7/edit"
        school.answers["GET /api/mobile/native_components/event"] = """{"actions":[{"id":"edit_event","title":"Edit","url":"$url"}]}"""
        // Maps that path pattern to the native event_edit view with the teacher/classes/edit
        // config, so Edit can open the form natively.
        school.answers["/api/mobile/native_components"] =
            """{"/teacher/classes/{id}/events/{id}/edit":{"id":"event_edit","native_view":"event_edit","config":"teacher/classes/edit"}}"""
        // Hall is the location in event 7's answer, so its presence means the details have loaded.
        val activity = open(R.id.EventFragment, "id" to "event", "KEY_EVENT_ID" to "7", shows = "Hall")
        Screen.draw(activity)
        // Texts inside the toolbar only, so the title check can't pass on text elsewhere on the
        // screen.
        val title = activity.findViewById<android.view.View>(R.id.toolbar).let { Screen.texts(it) }
        assertTrue(title.toString(), "Event details" in title)
        // Exactly one TextView in the whole window must read Event details, and a width above zero
        // shows the toolbar gave it room.
        val titleView = activity.window.decorView.let { views(it) }.filterIsInstance<TextView>().single { it.text == "Event details" }
        assertTrue(titleView.width > 0)
        val time = activity.findViewById<TextView>(R.id.tvTime).text.toString()
        // The time must show 10 o'clock once, as 10:00, 10.00, 10 AM or 10AM; a text that repeats
        // the start hour fails the count.
        assertEquals(time, 1, Regex("10[:.]00|10 ?AM").findAll(time).count())

        // The toolbar's actions button shows, and its Edit opens the event's edit form.
        val event = Screen.shownFragment(activity) as EventFragment
        // Edit opens the form only once the app holds the school's native components, which arrive in the background.
        val components = school.component.accountManagerProvider.get().nativeComponents
        // Waits for both, since the button needs the actions and the form needs the components.
        activity.until { event.viewModel.primaryActions.value.isNotEmpty() && components.isNotEmpty() }
        assertTrue(activity.findViewById<android.view.View>(R.id.flMenuAction).width > 0)
        Screen.click(activity, "Actions")
        // The sheet is a dialog in its own window, so Edit is clicked in that window's decor view
        // rather than in the activity.
        val sheet = event.childFragmentManager.findFragmentByTag("actions") as DialogFragment
        Screen.click(sheet.requireDialog().window!!.decorView, "Edit")
        // The form counts as open once the fragment is shown and the old name has loaded into it.
        activity.until { Screen.shownFragment(activity) is EditEventFragment && "Science fair" in Screen.texts(activity) }
        assertTrue("Edit event" in Screen.texts(activity))
        Screen.type(activity, "Science fair", "Science fair 2")
        Screen.click(activity, "Save")

        activity.until { school.sent("PUT", "$classEvents/events/7").isNotEmpty() }
        assertEquals("Science fair 2", body("PUT", "$classEvents/events/7").getString("name"))
        // An edit must go out as a PUT to the event, never as a POST that would create a new one.
        assertTrue(school.sent("POST", "$classEvents/events").isEmpty())
    }

    @Test
    fun aDeadlineIsAddedWithItsNameAndDueTime() {
        // The new config opens an empty deadline form titled Add deadline.
        val activity = open(R.id.EventDeadlineEdit, "config" to "teacher/classes/new", shows = "Add deadline")
        Screen.draw(activity)
        Screen.type(activity, "", "Lab report") // the name field, empty under its "Name" header
        Screen.click(activity, "Add")

        activity.until { school.sent("POST", "$classEvents/deadlines").isNotEmpty() }
        val sent = body("POST", "$classEvents/deadlines")
        assertEquals("Lab report", sent.getString("name"))
        // A due time is sent even though the test never set one.
        assertTrue(sent.has("start_at"))
    }

    @Test
    fun anEditedDeadlineKeepsItsDueTime() {
        // Deadline 8 loads due at 15:00, as set in init, and shows its name Essay.
        val activity = open(R.id.EventDeadlineEdit, "config" to "teacher/classes/edit", "KEY_EVENT_ID" to "8", shows = "Essay")
        // Saving unchanged must still send the loaded due time.
        Screen.click(activity, "Save")

        activity.until { school.sent("PUT", "$classEvents/deadlines/8").isNotEmpty() }
        val sent = body("PUT", "$classEvents/deadlines/8")
        // Moving the sent time into zone before reading the hour lets a string with another offset
        // still count as 15:00.
        assertEquals(15, ZonedDateTime.parse(sent.getString("start_at")).withZoneSameInstant(zone).hour)
    }

    @Test
    fun aTeacherTappingTheToDosTitleTwiceGetsOneEveryoneEntry() {
        val deadline = "/api/mobile/teacher/year_groups/5/deadlines/8"
        school.answers += listOf(
            "GET $deadline" to """{"id":8,"name":"Essay","start_at":"${at(15)}"}""",
            "GET $deadline/todos" to """{"items":[{"id":1,"title":"Outline"}]}""",
        )
        // Year group 5's deadline in the event screen; KEY_UNION and KEY_UNION_ID override
        // classArgs, and To-dos (0/1) means one item, none done.
        val activity = open(
            R.id.EventFragment, "native_view" to "deadline", "KEY_UNION" to "year_groups", "KEY_UNION_ID" to "5",
            "KEY_EVENT_ID" to "8", shows = "To-dos (0/1)",
        )
        // The first tap adds an entry, turning the count to 0/2; the second tap, on the new title,
        // must not add another.
        Screen.click(activity, "To-dos (0/1)")
        Screen.click(activity, "To-dos (0/2)")
        assertTrue(Screen.texts(activity).toString(), "To-dos (0/2)" in Screen.texts(activity))
    }

    @Test
    fun theToDoListKeepsOneItemSpacingWhenTheDeadlineIsDrawnAgain() {
        val deadline = "/api/mobile/teacher/year_groups/5/deadlines/8"
        school.answers += listOf(
            "GET $deadline" to """{"id":8,"name":"Essay","start_at":"${at(15)}"}""",
            "GET $deadline/todos" to """{"items":[{"id":1,"title":"Outline"}]}""",
        )
        // Keeps the controller so the test can drive the activity's lifecycle.
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = app.get()
        activity.navController!!.navigate(R.id.EventFragment, bundleOf(*classArgs, "native_view" to "deadline",
            "KEY_UNION" to "year_groups", "KEY_UNION_ID" to "5", "KEY_EVENT_ID" to "8"))
        activity.until { "To-dos (0/1)" in Screen.texts(activity) }
        // Leaving the app and coming back draws the deadline again on the same views.
        app.pause().stop().start().resume()
        activity.until { "To-dos (0/1)" in Screen.texts(activity) }
        val list = activity.findViewById<android.view.View>(R.id.toDo).findViewById<RecyclerView>(R.id.recyclerView)
        // One decoration means the redraw did not add a second spacing to the to-do list.
        assertEquals(1, list.itemDecorationCount)
    }

    @Test
    fun aPersonalEventSwitchedOffItsZoomMeetingKeepsItsNameAndDropsTheLink() {
        // Personal event 4 with a zoom location and location_kind, due at 9:00.
        school.answers += listOf(
            "GET /api/mobile/teacher/events/4" to
                """{"id":4,"name":"Dentist","location":"https://zoom.us/j/1","location_kind":"zoom","start_at":"${at(9)}"}""",
            "PUT /api/mobile/teacher/events/4" to """{"id":4,"name":"Dentist"}""",
        )
        // Personal edit with the teacher/edit config, shown once the name Dentist appears.
        val activity = open(R.id.EventPersonalEdit, "config" to "teacher/edit", "KEY_EVENT_ID" to "4", shows = "Dentist")
        // The zoom card's success text shows the meeting was loaded before it is switched off.
        activity.until { activity.getString(R.string.zoom_link_successfully_generated) in Screen.texts(activity) }
        // The card's close button, which shows no text.
        (Screen.shownFragment(activity) as EditEventPersonalFragment).viewModel.onClearZoomMeeting()
        Screen.click(activity, activity.getString(R.string.save))

        activity.until { school.sent("PUT", "/api/mobile/teacher/events/4").isNotEmpty() }
        val sent = body("PUT", "/api/mobile/teacher/events/4")
        assertEquals("Dentist", sent.getString("name"))
        // Switching the meeting off empties location and sets location_kind to offline, while the
        // name stays.
        assertEquals("", sent.getString("location"))
        assertEquals("offline", sent.getString("location_kind"))
    }

    /**
     * Root followed by every descendant, depth first, each parent before its children.
     */
    private fun views(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
