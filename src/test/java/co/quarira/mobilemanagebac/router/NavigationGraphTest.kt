/*
 * Tests the main screen's navigation in two parts. First, every listed destination and action id
 * must resolve in the graph MainActivity inflates, and each node's class must match its navigator
 * kind. The remaining tests start MainActivity under Robolectric against a SignedInSchool, tap
 * through screens with the Screen helpers, and assert the fragment shown, its arguments, or the
 * requests sent. SignedInSchool holds canned answers, keyed by path or by method plus path, along
 * with the preferences. Tests fill both before mainScreen builds the activity, since screens ask
 * for data as they start.
 */
package co.quarira.mobilemanagebac.router

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.imageviewer.RedactorButtonsCallback
import app.injection.AppComponent
import app.ui2.DateFormats
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.ui.ClassDetailsFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.chat.chat.ui.ChatFragment
import co.quarira.mobilemanagebac.chat.chatMembers.ui.ChatMembersFragment
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui.ChatNotificationPreferencesFragment
import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaFragment
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import co.quarira.mobilemanagebac.home.ui.HomeFragment
import co.quarira.mobilemanagebac.notifications.detailed.ui.NotificationDetailedFragment
import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationsRosterFragment
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import mnn.MnnApiManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/**
 * The main screen's navigation graph against what the app navigates to. The ids are a fixed list taken
 * from the built code (navigate calls, ArgumentsParcelable and NavigationAction targets, NavPoints of
 * NavRouterProvider and NavConfiguration's routes), so that removing one from the graph fails here.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NavigationGraphTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own school. Its menu is
     * answered with an empty item list.
     */
    private val school = SignedInSchool(answers = mapOf("/api/mobile/student/menu" to """{"items": []}"""))

    @After
    fun shutdown() = school.shutdown()

    /**
     * Only presence is checked for these ids: each must be found somewhere in the inflated graph,
     * nested graphs included.
     */
    private val destinations = listOf(
        R.id.HomeFragment, R.id.PortfolioContainerFragment, R.id.InboxFragment, R.id.QuickAddContainerFragment,
        R.id.SearchFragment, R.id.AccountFragment, R.id.aboutFragment, R.id.ZalleToFragment,
        R.id.AddExperienceFragment, R.id.SelectCountryFragment, R.id.AddGoalFragment, R.id.AddJournalEntryFragment,
        R.id.ConnectionMultiOptionPickerFragment, R.id.AddResourcesFragment, R.id.GuidanceFragment,
        R.id.JoinEvdeRelAndSubmitCourseworkFragment, R.id.PriviNorFragment, R.id.WelroRaFragment, R.id.ValraViaFragment,
        R.id.PortfolioRosterFragment, R.id.PortfolioTimelineFragment, R.id.EditPortfolioNoteResourceFragment,
        R.id.EditPortfolioReflectionFragment, R.id.EditPortfolioResourceFragment, R.id.QuasaRixFragment,
        R.id.NoteDetailsFragment, R.id.CommentsFragment, R.id.VelriRaResourceFragment, R.id.GarriNexDirectoryFragment,
        R.id.NorvoTraFragment, R.id.AddLinkDialog, R.id.FilePhotoPickerDialog, R.id.OverviewFragment,
        R.id.UnionDetailsFragmentHolder, R.id.ParentOverviewFragment, R.id.ParentOverviewClassDetails, R.id.TermFilterDialog,
        R.id.CalendarAndTimetablesFragment, R.id.ClassDetailsFragment, R.id.TimetablesCyreRiaFragment, R.id.CyreRiaFragment,
        R.id.AllaLioFragment, R.id.EventFragment, R.id.EventEdit, R.id.EventDeadlineEdit, R.id.EventTasksEdit,
        R.id.EventEvdeRelEdit, R.id.EventPersonalEdit, R.id.navigation_coursework_submission, R.id.MeldaRexFragment,
        R.id.GroupRosterFragment, R.id.YearGroupRosterFragment, R.id.TaskLorvoDex, R.id.LorvoTra, R.id.MeldeNiaListFragment,
        R.id.MeldeNiaPagerFragment, R.id.QuariRaFragment, R.id.FenteRioDetailsFragment, R.id.EditFenteRioDetailsFragment, R.id.RentenixFragment,
        R.id.ChatFragment, R.id.ChatMembersFragment, R.id.ChatNotificationPreferencesFragment, R.id.StartPersonalChatFragment,
        R.id.StartMultiChatFragment, R.id.AttachmentsPreviewFragment, R.id.ReportFragment, R.id.EmojisDialog,
        R.id.SingleSelectFragment, R.id.MultiSelectFragment, R.id.UnionDiscussionFragment, R.id.DiscussionThreadFragment,
        R.id.CreateEditDiscussionFragment, R.id.SearchSingleCategoryFragment,
    )

    /** Each action with the destination whose screen, or a page inside it, navigates along it; null: several. */
    private val actions = listOf(
        R.id.actionDialogActionMenu to null,
        R.id.action_global_DirectChatFragment to null,
        R.id.actionRalvoNex to null,
        R.id.actionGlobalGradeScalesBottomSheetDialog to null,
        R.id.action_global_AssessmentCriteriaDescriptionBottomSheetDialog to null,
        R.id.actionToNotificationDetailed to null,
        R.id.actionToNotificationRoster to R.id.InboxFragment,
        R.id.action_AllaLioFragment_to_AllaLioFilterDialog to R.id.AllaLioFragment,
        R.id.action_CyreRiaFragment_to_CalendarDialog to R.id.CyreRiaFragment,
        R.id.action_classesRosterFragment_to_rosterFilterFragment to R.id.MeldaRexFragment,
        R.id.actionObvaToFilter to R.id.TaskLorvoDex,
        R.id.actionDalreDorFilter to R.id.TaskLorvoDex,
        R.id.actionClassDialog to R.id.LorvoTra,
        R.id.actionTalnoVio to R.id.LorvoTra,
    )

    /**
     * setup drives the activity through create, start and resume; Screen.idle then lets startup
     * work settle. A null intent gives a plain launch, and tests that open a web link pass an
     * intent carrying the URL extra.
     */
    private fun mainScreen(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { Screen.idle() }

    @Test
    fun everyDestinationAndActionTheAppNavigatesToIsInTheGraphItInflates() {
        val activity = mainScreen()
        val graph = activity.navController!!.graph
        fun name(id: Int) = activity.resources.getResourceEntryName(id)

        // Ids are mapped to their resource entry names, and the list is compared with an empty
        // list, so a failure prints every missing destination and action by name at once.
        val missing = destinations.filter { graph.findNode(it) == null }.map(::name) +
            actions.filter { (action, from) ->
                val node: NavDestination = from?.let { graph.findNode(it) } ?: graph
                // An action counts as present only if the node has it and its destinationId is
                // itself a node of the graph.
                node.getAction(action)?.let { graph.findNode(it.destinationId) } == null
            }.map { name(it.first) }
        assertEquals(emptyList<String>(), missing)

        // Each screen is the kind its node says: a dialog node holds a DialogFragment, a fragment node none.
        fun nodes(graph: NavGraph): List<NavDestination> = graph.flatMap { if (it is NavGraph) nodes(it) else listOf(it) }
        // Nodes of any other navigator kind also count as wrong, as does a fragment node whose
        // class is a DialogFragment. A DialogFragment is also a Fragment, which is why the second
        // check is needed.
        val wrong = nodes(graph).filterNot { node ->
            when (node) {
                is DialogFragmentNavigator.Destination -> DialogFragment::class.java.isAssignableFrom(Class.forName(node.className))
                is FragmentNavigator.Destination -> Class.forName(node.className).let {
                    Fragment::class.java.isAssignableFrom(it) && !DialogFragment::class.java.isAssignableFrom(it)
                }
                else -> false
            }
        }.map { name(it.id) }
        assertEquals(emptyList<String>(), wrong)
    }

    @Test
    fun homesCalendarOpensTheCalendarAndTimetables() {
        val activity = mainScreen()
        // Home is the screen the activity starts on, before any navigation.
        assertTrue(Screen.shownFragment(activity) is HomeFragment)
        // The no-events text appears only once Home's calendar block has loaded, and that text is
        // what the next step taps.
        school.awaitUntil { activity.getString(R.string.no_events) in Screen.texts(activity) }

        Screen.click(activity, activity.getString(R.string.no_events))

        assertTrue(Screen.shownFragment(activity) is CalendarAndTimetablesFragment)
        // Screen.draw renders the resulting screen after the assertion; the class runs with native
        // graphics at a fixed phone size.
        Screen.draw(activity)
    }

    @Test
    fun homesTasksEntryOpensTheTasks() {
        val activity = mainScreen()
        val tasks = activity.getString(R.string.tasks_and_deadlines)
        school.awaitUntil { tasks in Screen.texts(activity) }

        Screen.click(activity, tasks)

        assertTrue(Screen.shownFragment(activity) is AllaLioFragment)
        Screen.draw(activity)
    }

    @Test
    fun aForwardedWebLinkOpensTheWebScreen() {
        val url = "https://${SchoolServer.host(school.server)}/student/portfolio/reflections"
        // The URL extra alone must route to the web screen, which receives the same URL unchanged
        // in its "url" argument.
        val activity = mainScreen(Intent().putExtra("INTENT_KEY_URL", url))

        school.awaitUntil { Screen.shownFragment(activity) is RentenixFragment }
        assertEquals(url, Screen.shownFragment(activity)!!.requireArguments().getString("url"))
        Screen.draw(activity)
    }

    @Test
    fun aWebPageRedirectingToARelativeAddressLeavesTheWebScreenOpen() {
        val url = "https://${SchoolServer.host(school.server)}/student/portfolio/reflections"
        val activity = mainScreen(Intent().putExtra("INTENT_KEY_URL", url))
        school.awaitUntil { Screen.shownFragment(activity) is RentenixFragment }
        val web = Screen.shownFragment(activity) as RentenixFragment

        // A RedirectAction with a relative URL is sent as the page would send it; the second
        // argument is null.
        web.executeActionWithData(hashMapOf("action" to "RedirectAction", "data" to hashMapOf<String, Any>("url" to "/student/classes")), null)
        Screen.idle()

        // Identity (===) rather than type is checked: the same web fragment must still be shown,
        // not a new one.
        assertTrue(Screen.shownFragment(activity) === web)
        Screen.draw(activity)
    }

    @Test
    fun aWebEditorsToolbarButtonPressesTheEditorsOwnButton() {
        val url = "https://${SchoolServer.host(school.server)}/student/portfolio/reflections"
        val activity = mainScreen(Intent().putExtra("INTENT_KEY_URL", url))
        school.awaitUntil { Screen.shownFragment(activity) is RentenixFragment }
        val web = Screen.shownFragment(activity) as RentenixFragment
        // The session's web view is set up before the editor callback adds its toolbar buttons.
        activity.rentenixSession.setupWebView()

        // The callback receives the JSON array ["bold"] and adds a button tagged "bold". Clicking
        // that button must evaluate JavaScript that clicks the editor button at index 0, the
        // position of "bold" in the array.
        RedactorButtonsCallback(web.redactorDelegate!!, "body")(JSONArray(listOf("bold")))
        web.getAccessoryButtonContainer().findViewWithTag<View>("bold").performClick()
        Screen.idle()

        // Robolectric's web view shadow keeps the last script passed for evaluation.
        assertTrue(shadowOf(web.getWebView()).lastEvaluatedJavascript.contains("getButtonByIndex(0).click()"))
    }

    /** Runs and draws the app (lists lay out as they draw) until [done] holds. */
    private fun MainActivity.until(done: () -> Boolean) =
        SignedInSchool.awaitMain({ Screen.draw(this); done() }) { "the screen shows ${Screen.texts(this)}; requests: ${school.requests.map { it.path }}" }

    /**
     * Clicks the given text inside the most recently shown dialog's window, for menus and pickers
     * that open as dialogs.
     */
    private fun tapInDialog(text: String) = Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, text)

    @Test
    fun aPeriodInTheDayTimetableOpensItsClassDetails() {
        // Today is taken in the app's own time zone, so the schedule's date matches the day the
        // timetable shows.
        val today = LocalDate.now(AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone())
        school.prefs.putString("KEY_URL_TIMETABLES", "https://school/student/timetables")
        // One period today for class 12, answered with the class whose name the details screen
        // must then show.
        school.answers["/api/mobile/student/timetables"] = """{"schedule":[{"date":"$today","rotation_day":3,"periods":[""" +
            """{"period":1,"class_id":12,"subject_name":"Maths","start_time":"08:00","end_time":"08:50","location":"R1"}]}]}"""
        school.answers["/api/mobile/student/classes/12"] = """{"id":12,"name":"Maths HL","core_subject_group":{"name":"Mathematics"}}"""
        val activity = mainScreen()
        // Tab 1 is the timetable tab; the Home timetables test below also expects KEY_TAB 1.
        activity.navController!!.navigate(R.id.CalendarAndTimetablesFragment, bundleOf("KEY_TAB" to 1))
        activity.until { "Maths" in Screen.texts(activity) }

        Screen.click(activity, "Maths")

        activity.until { Screen.shownFragment(activity) is ClassDetailsFragment && "Maths HL" in Screen.texts(activity) }
        // The period's class_id is passed to the details screen as an Int argument.
        assertEquals(12, Screen.shownFragment(activity)!!.requireArguments().getInt("ARG_CLASS_ID"))
    }

    @Test
    fun theTasksFilterOpensOverTheTasks() {
        val activity = mainScreen()
        activity.navController!!.navigate(R.id.AllaLioFragment)
        Screen.draw(activity)

        Screen.click(activity, activity.getString(R.string.filter))

        // The filter button must navigate along the action to the filter dialog, which becomes the
        // current destination.
        assertEquals(R.id.AllaLioFilterDialog, activity.navController!!.currentDestination!!.id)
        // The dialog's own content is checked through the latest dialog's window, since it is not
        // part of the activity's view tree.
        assertTrue(activity.getString(R.string.type) in Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun aRoomTappedInTheInboxOpensWithItsMembersAndNotificationSettings() {
        // With chat enabled, the inbox lists rooms; room 7's answer supplies the members list and
        // the notification-settings action used below.
        school.answers["/api/mobile/settings"] = """{"chat":{"enabled":true,"can_start":true}}"""
        school.answers["/api/mobile/chat/rooms"] = """{"items":[{"id":7,"title":"Biology HL","owner_type":"IbClass","room_type":"multi_user"}]}"""
        school.answers["/api/mobile/chat/rooms/7"] = """{"id":7,"title":"Biology HL","room_type":"multi_user","owner_type":"IbClass",""" +
            """"status":"active","members":[{"id":40,"full_name":"Mr Chen"},{"id":41,"full_name":"Zoe Park"}],""" +
            """"actions":[{"id":"push_preferences","title":"Notification settings"}]}"""
        val activity = mainScreen()
        activity.navController!!.navigate(R.id.InboxFragment)
        activity.until { "Biology HL" in Screen.texts(activity) }

        Screen.click(activity, "Biology HL")
        activity.until { Screen.shownFragment(activity) is ChatFragment && "Members" in Screen.texts(activity) }
        // The chat screen receives the room id as the String "7", while the preferences screen
        // later gets it as the Int 7 under another key.
        assertEquals("7", Screen.shownFragment(activity)!!.requireArguments().getString("KEY_CHAT_ROOM_ID"))

        Screen.click(activity, "Members")
        activity.until { Screen.shownFragment(activity) is ChatMembersFragment && "Zoe Park" in Screen.texts(activity) }
        // Back from the members screen must return to the same chat, whose "More" menu is used
        // next.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.until { Screen.shownFragment(activity) is ChatFragment && "More" in Screen.texts(activity) }

        Screen.click(activity, "More")
        // "Notification settings" is the title of the room's push_preferences action, shown in the
        // menu dialog.
        tapInDialog("Notification settings")
        activity.until { Screen.shownFragment(activity) is ChatNotificationPreferencesFragment }
        assertEquals(7, Screen.shownFragment(activity)!!.requireArguments().getInt("CHAT_ROOM_ID"))
    }

    private val notifications = "/api/frontend/v2/notifications"

    /** The inbox of a school without chat, on its notifications tab, with one new notification. */
    private fun notificationsTab(): MainActivity {
        // Host and token are written, then needToRecreate is set, so the notifications client is
        // built from these preferences on its next use.
        school.prefs.putString("MNN_HOST", "https://${SchoolServer.host(school.server)}/")
        school.prefs.putString("MNN_TOKEN", "mnn-31")
        MnnApiManager.needToRecreate = true
        school.answers["/api/mobile/settings"] = """{"chat":{"enabled":false}}"""
        // Keyed by the full path with its query string. With has_more true the tab shows one
        // unread notification and a show-all entry.
        school.answers["$notifications?page=1&per_page=20&kind=unread"] =
            """{"meta":{"page":1,"has_more":true},"items":[{"id":15,"title":"New grade: Essay"}]}"""
        return mainScreen().also { activity ->
            activity.navController!!.navigate(R.id.InboxFragment)
            activity.until { "New grade: Essay" in Screen.texts(activity) }
        }
    }

    @Test
    fun aNotificationOpensAndShowAllListsItsKind() {
        val activity = notificationsTab()

        Screen.click(activity, "New grade: Essay")
        activity.until { Screen.shownFragment(activity) is NotificationDetailedFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        // The show-all entry is awaited only after back, since the tab has to be shown again
        // before it can be tapped.
        activity.until { activity.getString(R.string.show_all) in Screen.texts(activity) }

        Screen.click(activity, activity.getString(R.string.show_all))
        activity.until { Screen.shownFragment(activity) is NotificationsRosterFragment && "New grade: Essay" in Screen.texts(activity) }
    }

    @Test
    fun theClassRostersFilterAppliesAProgrammePickedFromItsList() {
        // The class roster path and the filter's teacher options depend on the teacher role.
        school.prefs.putString("USER_ROLE", "teacher")
        school.answers["/api/mobile/teacher/classes/roster/my"] =
            """{"items":[{"id":12,"name":"Maths HL","url":"https://s/12"}],"meta":{"total":1,"total_pages":1,"page":1,"per_page":20}}"""
        school.answers["/api/mobile/school/programs"] = """{"items":[{"code":"dp","name":"IB Diploma"},{"code":"myp","name":"IB Middle Years"}]}"""
        school.answers["/api/mobile/school/programs/myp/grades"] = """{"items":[{"uid":7,"grade":9,"name":"MYP 4"}]}"""
        val activity = mainScreen()
        activity.navController!!.navigate(R.id.MeldaRexFragment, bundleOf("config" to "teacher/my", "KEY_ROLE" to "teacher"))
        activity.until { "Maths HL" in Screen.texts(activity) }

        activity.findViewById<View>(R.id.flFilter).performClick()
        // The programme row is tapped only after the filter has loaded its teacher options.
        activity.until { (Screen.shownFragment(activity) as? ClassFilterRosterFragment)?.viewModel?.teacherOptions?.value?.isNotEmpty() == true }
        activity.findViewById<View>(R.id.llProgramme).performClick()

        activity.until { Screen.shownFragment(activity) is SingleSelectFragment && "IB Middle Years" in Screen.texts(activity) }
        // Picking a programme in the single-select screen returns to the filter, which then loads
        // that programme's grades; here the answer for myp lists "MYP 4".
        Screen.click(activity, "IB Middle Years")

        activity.until { Screen.shownFragment(activity) is ClassFilterRosterFragment && "MYP 4" in Screen.texts(activity) }
        assertEquals("IB Middle Years", activity.findViewById<TextView>(R.id.tvProgrammeSelected).text.toString())
        Screen.click(activity, "Apply")
        activity.until { Screen.shownFragment(activity) is MeldaRexFragment && "Browse all classes" in Screen.texts(activity) }
        Screen.click(activity, "Browse all classes")
        // The applied programme must reach the all-classes request as program_code=myp once
        // "Browse all classes" is tapped.
        activity.until { school.sent("GET", "/api/mobile/teacher/classes/roster/all").any { "program_code=myp" in it.path.orEmpty() } }
    }

    @Test
    fun homesTimetablesEntryOpensTheTimetables() {
        // Home's entries come from this answer; a timetables action makes the "Timetables" entry
        // appear.
        school.answers["/api/mobile/native_components/student_home"] =
            """{"actions":[{"id":"timetables","title":"Timetables","url":"https://school/student/timetables"}]}"""
        val activity = mainScreen()
        school.awaitUntil { "Timetables" in Screen.texts(activity) }

        Screen.click(activity, "Timetables")

        // The mode switch must be on screen too, so the assertion runs against a laid-out
        // timetable and not just an attached fragment.
        activity.until { Screen.shownFragment(activity) is CalendarAndTimetablesFragment && activity.findViewById<View>(R.id.ivChangeMode) != null }
        assertEquals(1, Screen.shownFragment(activity)!!.requireArguments().getInt("KEY_TAB"))
    }

    @Test
    fun homesExcusalEntryOpensTheExcusalAndItsDayTheCalendar() {
        // Attendance must be enabled for Home to show the excusal entry, and the excusal list is
        // answered as empty.
        school.answers["/api/mobile/school"] = """{"attendance_enabled":true}"""
        school.answers["/api/mobile/parent/attendance_excusals"] = """{"items":[]}"""
        val activity = mainScreen()
        val entry = activity.getString(R.string.submit_attendance_excusal)
        school.awaitUntil { entry in Screen.texts(activity) }

        Screen.click(activity, entry)
        val today = LocalDate.now(AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone())
        // The day is formatted the way the excusal screen shows it, so it can be found and tapped
        // as text.
        val day = DateFormats.serverDateFormatter_MMM_DD_YYYY.format(today)
        activity.until { Screen.shownFragment(activity) is CyreRiaFragment && day in Screen.texts(activity) }
        Screen.click(activity, day)

        assertEquals(R.id.CalendarDialog, activity.navController!!.currentDestination!!.id)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // One month across the pager's width, not several side by side.
        val pager = dialog.window!!.decorView.findViewById<ViewGroup>(R.id.calendarView).children.filterIsInstance<ViewPager2>().single()
        // Only the children of the pager's inner view that overlap its visible width are kept.
        val pages = (pager.getChildAt(0) as ViewGroup).children.filter { it.right > 0 && it.left < pager.width }.toList()
        // Exactly one visible page, as wide as the pager.
        assertEquals(listOf(pager.width), pages.map { it.width })
    }

    @Test
    fun aPersonalEventIsAddedFromItsEditor() {
        school.prefs.putString("USER_ROLE", "teacher")
        // The create request is answered so that the editor's save completes.
        school.answers["POST /api/mobile/teacher/events"] = """{"id":5,"name":"Dentist"}"""
        val activity = mainScreen()
        // As the router opens it for a "personal_event_new" page: every argument a string.
        activity.navController!!.navigate(R.id.EventPersonalEdit, bundleOf("KEY_ROLE" to "teacher", "config" to "teacher/new",
            "native_view" to "personal_event_new", "url" to "https://school/teacher/personal_events/new"))
        activity.until { activity.getString(R.string.add_personal_event) in Screen.texts(activity) }

        // The typed name must be the "name" field of the JSON body posted to the teacher events
        // path.
        Screen.type(activity, "", "Dentist")
        Screen.click(activity, activity.getString(R.string.add))

        school.awaitUntil { school.sent("POST", "/api/mobile/teacher/events").isNotEmpty() }
        assertEquals("Dentist", JSONObject(school.sent("POST", "/api/mobile/teacher/events").single().body.readUtf8()).getString("name"))
    }

    @Test
    fun theNotificationsMenuMarksEveryNotificationRead() {
        // The mark-all request is answered with an empty body.
        school.answers["$notifications/mark_as_read?ids=all"] = ""
        val activity = notificationsTab()

        Screen.click(activity, activity.getString(R.string.menu))
        tapInDialog(activity.getString(R.string.mark_all_as_read))

        // Waits until a PUT to the mark_as_read path has been recorded.
        school.awaitUntil { school.sent("PUT", "$notifications/mark_as_read").isNotEmpty() }
    }

    @Test
    fun aClassTasksFilterOpensOverItsTasks() {
        school.prefs.putString("USER_ROLE", "teacher")
        val activity = mainScreen()
        // Arguments are strings, including the class id "12".
        activity.navController!!.navigate(R.id.TaskLorvoDex, bundleOf("KEY_ROLE" to "teacher", "KEY_UNION" to "classes", "KEY_UNION_ID" to "12"))
        val filter = activity.getString(R.string.filter)
        activity.until { filter in Screen.texts(activity) }

        Screen.click(activity, filter)

        // Both the destination and a showing dialog are required, so the filter must open as a
        // dialog over the tasks screen.
        activity.until { activity.navController!!.currentDestination!!.id == R.id.ObvaToFilterFragment && ShadowDialog.getLatestDialog().isShowing }
    }
    @Test
    fun anEventTappedInTheCalendarOpensItsEventScreen() {
        val zone = AppComponent.getTimeZoneManagerProvider(school.component).get().getTimeZone()
        // Formats today at the given hour in the app's zone with the server's date-time format;
        // at(10) and at(11) make a one-hour event today.
        val at = { hour: Int -> DateFormats.serverDateTimeFormatter.format(ZonedDateTime.of(LocalDate.now(zone), LocalTime.of(hour, 0), zone)) }
        val url = "https://${SchoolServer.host(school.server)}/student/classes/12/events/1"
        // The school's page for a class event maps to the native event screen.
        school.answers["/api/mobile/native_components"] =
            """{"/student/classes/{id}/events/{id}":{"id":"event","native_view":"generic_event","config":"student/classes"}}"""
        school.answers["/api/mobile/student/events"] = """{"items":[{"id":1,"name":"Science fair","type":"Event","group_id":12,""" +
            """"bgcolor":"#4b8ffa","start_at":"${at(10)}","end_at":"${at(11)}","url":"$url"}]}"""
        school.answers["/api/mobile/student/generic_events/1"] =
            """{"id":1,"name":"Science fair","start_at":"${at(10)}","end_at":"${at(11)}"}"""
        val activity = mainScreen()
        activity.navController!!.navigate(R.id.CalendarAndTimetablesFragment)
        // The router knows the page once the components the app asked for have arrived, not when the request went out.
        val components = school.component.accountManagerProvider.get().nativeComponents
        activity.until { "Science fair" in Screen.texts(activity) && components.isNotEmpty() }

        Screen.click(activity, "Science fair")

        activity.until { Screen.shownFragment(activity) is EventFragment && "Science fair" in Screen.texts(activity) }
        // The event screen receives the event id as the String "1".
        assertEquals("1", Screen.shownFragment(activity)!!.requireArguments().getString("KEY_EVENT_ID"))
    }

    @Test
    fun aFileTappedInTheClassFilesPickerShowsCheckedUntilCleared() {
        school.answers["/api/mobile/teacher/classes/12/files"] =
            """{"items":[{"item_type":"Asset","item":{"id":5,"filename":"notes.pdf","filetype":"PDF","filesize":"1 MB"}}]}"""
        val activity = mainScreen()
        activity.navController!!.navigate(R.id.GarriNexDirectoryFragment, bundleOf("KEY_CLASS_ID" to "12"))
        activity.until { "notes.pdf" in Screen.texts(activity) }
        // Looks through the merged Compose semantics of every view for the single node with a
        // toggle state and reports whether it is On; single fails if there is none or more than
        // one.
        val checked = {
            Screen.views(activity.window.decorView).flatMap { Screen.nodes(it, merged = true) }
                .single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                .config[SemanticsProperties.ToggleableState] == ToggleableState.On
        }

        Screen.click(activity, "notes.pdf")
        // A tap on the file name alone must check the row.
        assertTrue(checked())

        Screen.click(activity, activity.getString(R.string.clear))
        // The clear button must uncheck it.
        assertFalse(checked())
    }

    @Test
    fun theUsagePermissionsPromptStillSendsItsAnswerOnceTheScreenIsRestored() {
        // Answers sign-in with a token and the student role; the unknown agreement status makes
        // the app show the usage permissions prompt.
        school.answers["POST /sessions.json"] = """{"status":302,"share_auth_token":"token-31","api_role":"student"}"""
        school.answers["/api/mobile/usage_tracking"] = """{"agreement_status":"unknown"}"""
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val allow = start.get().getString(R.string.allow)
        // Waits until the latest dialog shows the Allow button.
        school.awaitUntil { ShadowDialog.getLatestDialog()?.let { allow in Screen.texts(it.window!!.decorView) } == true }

        val saved = Bundle()
        // The state is saved, and then the first activity is taken through its full teardown, so
        // only the restored activity can send the answer.
        start.saveInstanceState(saved).pause().stop().destroy()
        // A new activity is set up from the saved bundle; the tap goes to the latest dialog, the
        // one shown after restoring.
        Robolectric.buildActivity(MainActivity::class.java).setup(saved)
        tapInDialog(allow)

        // The accept request must still be posted after the restore.
        school.awaitUntil { school.sent("POST", "/api/mobile/usage_tracking/agreement/accept").isNotEmpty() }
    }
}
