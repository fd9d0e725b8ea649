/*
 * Sends screen-entry, web-view and trigger-action events to Amplitude, and other events to
 * Firebase Analytics. Screen classes are turned into identifier strings through a fixed table of
 * qualified names. The class-based methods skip any class that is not in the table. Both analytics
 * clients are created lazily on first use, so constructing the logger does no SDK setup.
 * Construction also publishes the logger through the companion. Firebase events are dropped for a
 * stage share host, and one-time events are recorded in secure preferences so that each key is
 * sent at most once while a user is logged in.
 */
package app.analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.chat.viewmodel.AnalyticsComponentRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashSet
import kotlin.reflect.KClass
import logging.Logger
import screen.ValueAppender
import secure.prefs.SecurePrefs
import com.amplitude.android.Amplitude
import co.quarira.mobilemanagebac.login.data.dto.LoginResponse

class AmplitudeLogger(
    val context: Context,
    mbSharedPreferences: SecurePrefs,
) {
    /**
     * Created on the first track, setUserId or identify call, so the API key is read from
     * resources only when Amplitude is first used.
     */
    val amplitudeClient: Amplitude by lazy(AmplitudeClientProvider(this))
    /**
     * Fetched on the first logFirebaseEvent call that passes the stage check, so a stage build
     * never touches the Firebase instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy(FirebaseAnalyticsProvider)

    private val sharedPreferences = mbSharedPreferences

    init {
        // Each newly constructed logger replaces the shared instance, so readers of instance
        // always get the most recent one.
        instance = this
    }


    companion object {

        /**
         * Null until the first AmplitudeLogger is constructed.
         */
        var instance: AmplitudeLogger? = null

        // Drops the last dot-separated segment, e.g. "upcoming.list" -> "upcoming"
        fun stripPackage(identifier: String): String {
            val lastDotIndex = identifier.lastIndexOf(".")
            // With a dot, everything after the last dot is cut and the leftover dot is trimmed
            // below, e.g. "portfolio.timeline.comments" becomes "portfolio.timeline". With no dot
            // the input is returned unchanged, e.g. "home" stays "home".
            val strippedIdentifier = if (lastDotIndex != -1) {
                identifier.replaceRange(lastDotIndex + 1, identifier.length, "").toString()
            } else {
                identifier
            }
            return strippedIdentifier
                .removeSuffix(".")
        }

        /**
         * Returns null for classes not listed; callers then skip logging, so a new screen must be
         * added here to be tracked. Screens are matched by qualified name, so the logger needs none
         * of their classes.
         */
        fun getScreenIdentifier(e: KClass<*>): String? {
            // An exact string match means that renaming or moving a listed class sends it to else
            // with no compile error. Two chat-creation view models share "chat.create". Local and
            // anonymous classes have a null qualifiedName and always fall to else.
            return when (e.qualifiedName) {
                "co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel" -> "upcoming.list"
                "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel" -> "timetable.daily"

                "co.quarira.mobilemanagebac.zalleto.viewModel.ZalleToViewModel" -> "account_portal"
                "co.quarira.mobilemanagebac.account.viewModel.AccountViewModel" -> "account"
                "co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel" -> "attendance.excusal.edit"
                "co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel" -> "dropbox_submission"
                "co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog" -> "upcoming.filter"
                "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel" -> "attendance.excusal.detail"
                "co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog" -> "file_picker"
                "co.quarira.mobilemanagebac.home.viewModel.HomeViewModel" -> "home"

                "co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel" -> "notification.list"
                "co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel" -> "notification.previous_list"
                "co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel" -> "notification.detail"

                "co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel" -> "chat.room"
                "co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel" -> "chat.list"
                "co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel" -> "chat.report_message"
                "co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel", "co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel" -> "chat.create"
                "co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel" -> "chat.notification_settings"
                "co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel" -> "chat.members"

                "co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel" -> "personal_event.edit"
                "co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel" -> "event.edit"
                "co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel" -> "online_lesson.edit"
                "co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel" -> "deadline.edit"
                "co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel" -> "task.edit"

                //Rosters
                "co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel" -> "class.roster"
                "co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel" -> "group.roster"
                "co.quarira.mobilemanagebac.roster.beldaren.viewModel.YearGroupRosterViewModel" -> "yeargroup.roster"
                //Class Detail
                "co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsViewModel" -> "class.detail"
                //Tasks & Units
                "co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel" -> "tasks_units.overview"
                "co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel" -> "tasks_units.unit_filter"
                "co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel" -> "tasks_units.task_filter"
                //Stream & Resources
                "co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel" -> "stream.list"
                "co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel" -> "stream.resources"
                // Search
                "co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel" -> "search"
                //Lesson Experience
                "co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel" -> "lesson_experience.detail"
                "co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel" -> "lesson_experience.edit"

                "co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel" -> "calendar"

                "co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel" -> "discussion.edit"
                "co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel" -> "discussion.list"
                "co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel" -> "discussion.event_list"

                "co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel" -> "quick_add.main"
                "co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel" -> "quick_add.reflection"
                "co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel" -> "quick_add.goal"
                "co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel" -> "quick_add.experiences.reflection"
                // Portfolio
                "co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel" -> "portfolio.timeline"
                "co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel" -> "portfolio.student_roster"
                "co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel" -> "portfolio.timeline.comments"

                else -> {
                    null
                }
            }
        }
    }

    fun logEnterScreenFragment(screen: Fragment) {
        // The fragment's runtime class is looked up, not a base class. A fragment whose own
        // qualified name is not listed produces neither a log line nor an event.
        getScreenIdentifier(screen::class)?.let {
            Logger.log("Amplitude - logEnterScreen: $it, screen: $screen")
            // Log a new event
            amplitudeClient.track("Enter Screen", mapOf("identifier" to it))
        }
    }

    /**
     * The given string is sent as the identifier unchanged, bypassing both the table and
     * stripPackage.
     */
    fun logEnterScreenName(screen: String) {
        Logger.log("Amplitude - logEnterScreen: $screen")
        // Log a new event
        amplitudeClient.track("Enter Screen", mapOf("identifier" to screen))
    }

    fun logEnterScreenEnum(screen: Int) {
        // The int is turned into a name by ValueAppender.nameOf, and that name is sent as the
        // identifier as is.
        val screenName = ValueAppender.nameOf(screen)
        Logger.log("Amplitude - logEnterScreen: $screenName")
        // Log a new event
        amplitudeClient.track("Enter Screen", mapOf("identifier" to screenName))
    }

    fun logEnterWebView(url: String) {

        // Only the URL's path segments are kept, so the scheme, host, query and fragment never
        // reach the identifier. Every segment that parses as an Int becomes "[ID]", e.g. path
        // /classes/123/units gives "/classes/[ID]/units". Digit runs too long for an Int stay as
        // they are, and an empty path gives "/".
        val path = "/" + Uri.parse(url)
            .pathSegments
            .map { segment ->
                if (segment.toIntOrNull() != null) {
                    return@map "[ID]"
                }
                return@map segment
            }
            .joinToString(separator = "/", transform = IdentityStringMapper)
            Logger.log("Amplitude - logEnterWebView: $path, origin: $url")
            // Log a new event
            amplitudeClient.track("Enter Webview", mapOf("identifier" to path))
    }

    fun logFirebaseEvent(bundle: Bundle?, key: String) {
        // A missing "shareHost" gives null, and null != true, so events are still sent. Only a
        // stored host containing "stage" suppresses them.
        if (sharedPreferences.getString("shareHost")?.contains("stage") != true) {
            firebaseAnalytics.logEvent(key, bundle)
        }
    }

    fun logEventOnce(bundle: Bundle?, key: String) {

        // orEmpty treats a missing set as empty, so the first call for any key always finds it
        // untracked.
        val trackedSet = sharedPreferences.getStringSet("ONCE_TRACKED_SET").orEmpty()
        val isTracked = trackedSet.contains(key)

        val isUserLoggedIn = sharedPreferences.getBoolean(
            "user_logged_in", false
        )

        // While logged out nothing is recorded or sent, so the same key can still fire once after
        // login. The key is stored before logFirebaseEvent is called.
        if (isUserLoggedIn && !isTracked) {
            // The set written back is a new HashSet holding the keys read above plus this key,
            // stored under the same preference name.
            sharedPreferences.putStringSet(
                "ONCE_TRACKED_SET",
                HashSet(trackedSet).apply { add(key) },
            )

            logFirebaseEvent(bundle, key)
        }
    }

    fun logTriggerActionForScreen(screenName: String, action: TriggerAction) {
        // stripPackage removes the last segment of the screen name before the action is appended.
        // For example, "chat.room" with action name "send" gives "chat.send", and "home" with
        // "send" gives "home.send".
        val strippedIdentifier = stripPackage(screenName)
        val actionName = action.getActionName()
        val eventIdentifier = "$strippedIdentifier.$actionName"
        Logger.log("Amplitude - logTriggerAction: $eventIdentifier")
        // Log a new event
        amplitudeClient.track("Trigger Action", mapOf("identifier" to eventIdentifier))
    }

    fun logTriggerActionForClass(e: KClass<*>, action: TriggerAction) {
        // Unlisted classes return here without logging. Listed ones are shortened the same way,
        // e.g. "portfolio.timeline.comments" with action name "open" gives
        // "portfolio.timeline.open".
        val screenName = getScreenIdentifier(e)?: return
        val strippedIdentifier = stripPackage(screenName)
        val actionName = action.getActionName()
        val eventIdentifier = "$strippedIdentifier.$actionName"
        Logger.log("Amplitude - logTriggerAction: $eventIdentifier")
        // Log a new event
        amplitudeClient.track("Trigger Action", mapOf("identifier" to eventIdentifier))
    }

    fun logTriggerActionEnum(action: Int) {
        // The name comes from AnalyticsComponentRegistry alone, so no screen prefix or stripping
        // is applied, unlike the other two trigger-action methods.
        val actionName = AnalyticsComponentRegistry.eventNameFor(action)
        Logger.log("Amplitude - logTriggerActionAny: $actionName")
        // Log a new event
        amplitudeClient.track(
            "Trigger Action",
            mapOf("identifier" to actionName),
        )
    }

    /**
     * Ties the following events to the signed-in user, with their role and school as user
     * properties.
     */
    fun identifyUser(response: LoginResponse) {
        val user = response.user
        // A null user or a null id passes null to setUserId.
        amplitudeClient.setUserId(user?.id?.toString())
        // Only non-null values are put, so missing role or school fields are left out of the
        // properties. identify is called even when the map ends up empty.
        amplitudeClient.identify(buildMap {
            response.apiRole?.let { put("role", it) }
            user?.school?.id?.let { put("school_id", it) }
            user?.school?.name?.let { put("school_name", it) }
        })
    }

    /**
     * Supplies the final segment of a trigger-action identifier, which is joined with a dot after
     * the stripped screen identifier.
     */
    interface TriggerAction {
        fun getActionName(): String
    }

}
