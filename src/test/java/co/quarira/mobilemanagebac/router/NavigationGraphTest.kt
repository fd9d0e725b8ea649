package co.quarira.mobilemanagebac.router

import android.content.Intent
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
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.home.ui.HomeFragment
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The main screen's navigation graph against what the app navigates to. The ids are a fixed list taken
 * from the built code (navigate calls, ArgumentsParcelable and NavigationAction targets, NavPoints of
 * NavRouterProvider and NavConfiguration's routes), so that removing one from the graph fails here.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NavigationGraphTest {

    private val school = SignedInSchool(answers = mapOf("/api/mobile/student/menu" to """{"items": []}"""))

    @After
    fun shutdown() = school.shutdown()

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
        R.id.MeldeNiaPagerFragment, R.id.FenteRioDetailsFragment, R.id.EditFenteRioDetailsFragment, R.id.RentenixFragment,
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

    private fun mainScreen(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { Screen.idle() }

    @Test
    fun everyDestinationAndActionTheAppNavigatesToIsInTheGraphItInflates() {
        val activity = mainScreen()
        val graph = activity.navController!!.graph
        fun name(id: Int) = activity.resources.getResourceEntryName(id)

        val missing = destinations.filter { graph.findNode(it) == null }.map(::name) +
            actions.filter { (action, from) ->
                val node: NavDestination = from?.let { graph.findNode(it) } ?: graph
                node.getAction(action)?.let { graph.findNode(it.destinationId) } == null
            }.map { name(it.first) }
        assertEquals(emptyList<String>(), missing)

        // Each screen is the kind its node says: a dialog node holds a DialogFragment, a fragment node none.
        fun nodes(graph: NavGraph): List<NavDestination> = graph.flatMap { if (it is NavGraph) nodes(it) else listOf(it) }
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
        assertTrue(Screen.shownFragment(activity) is HomeFragment)

        Screen.click(activity, activity.getString(R.string.no_events))

        assertTrue(Screen.shownFragment(activity) is CalendarAndTimetablesFragment)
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
        val activity = mainScreen(Intent().putExtra("INTENT_KEY_URL", url))

        school.awaitUntil { Screen.shownFragment(activity) is RentenixFragment }
        assertEquals(url, Screen.shownFragment(activity)!!.requireArguments().getString("url"))
        Screen.draw(activity)
    }
}
