package app.analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.p_2
import app.chat.viewmodel.AnalyticsComponentRegistry
import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel
import co.quarira.mobilemanagebac.zalleto.viewModel.ZalleToViewModel
import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel
import co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersViewModel
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel
import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel
import co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel
import co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel
import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel
import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel
import co.quarira.mobilemanagebac.roster.beldaren.viewModel.YearGroupRosterViewModel
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel
import co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFilterDialog
import co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashSet
import kotlin.reflect.KClass
import logging.Logger
import screen.ValueAppender
import secure.prefs.SecurePrefs
import tracking.TrackingClient

class AmplitudeLogger(
    val context: Context,
    mbSharedPreferences: SecurePrefs,
) {
    /**
     * Lazy, so no tracking client exists until the first event is logged.
     */
    val amplitudeClient: TrackingClient by lazy(AmplitudeClientProvider(this))
    private val firebaseAnalytics: FirebaseAnalytics by lazy(FirebaseAnalyticsProvider)

    private val sharedPreferences = mbSharedPreferences

    /**
     * Each construction replaces the shared instance; the most recently built logger wins.
     */
    init {
        instance = this
    }


    companion object {

        var instance: AmplitudeLogger? = null

        // Drops the last dot-separated segment, e.g. "upcoming.list" -> "upcoming"
        fun stripPackage(identifier: String): String {
            // No dot means the identifier is returned as is, e.g. "home" stays "home".
            val lastDotIndex = identifier.lastIndexOf(".")
            val strippedIdentifier = if (lastDotIndex != -1) {
                // Keeps the text up to and including the last dot, so "chat.room" becomes "chat."
                // before the trailing dot is removed.
                identifier.replaceRange(lastDotIndex + 1, identifier.length, "").toString()
            } else {
                identifier
            }
            return strippedIdentifier
                .removeSuffix(".")
        }

        /**
         * Returns null for classes not listed; callers then skip logging, so a new screen must be
         * added here to be tracked.
         */
        fun getScreenIdentifier(e: KClass<*>): String? {
            return when (e) {
                AllaLioViewModel::class -> "upcoming.list"
                TimetablesDayWeekViewModel::class -> "timetable.daily"

                ZalleToViewModel::class -> "account_portal"
                AccountViewModel::class -> "account"
                CyreRiaViewModel::class -> "attendance.excusal.edit"
                SubmissionViewModel::class -> "dropbox_submission"
                AllaLioFilterDialog::class -> "upcoming.filter"
                TimetablesCyreRiaViewModel::class -> "attendance.excusal.detail"
                FilePhotoPickerDialog::class -> "file_picker"
                HomeViewModel::class -> "home"

                NotificationsRosterViewModel::class -> "notification.list"
                NotificationsStreamViewModel::class -> "notification.previous_list"
                NotificationDetailedViewModel::class -> "notification.detail"

                ChatViewModel::class -> "chat.room"
                ChatRosterViewModel::class -> "chat.list"
                ReportViewModel::class -> "chat.report_message"
                // Both chat creation flows report under one identifier.
                StartPersonalChatViewModel::class, StartMultiChatViewModel::class -> "chat.create"
                ChatNotificationPreferencesViewModel::class -> "chat.notification_settings"
                ChatMembersViewModel::class -> "chat.members"

                EditEventPersonalViewModel::class -> "personal_event.edit"
                EditEventViewModel::class -> "event.edit"
                EditEvdeRelViewModel::class -> "online_lesson.edit"
                EditDeadlineViewModel::class -> "deadline.edit"
                EditTaskViewModel::class -> "task.edit"

                //Rosters
                MeldaRexViewModel::class -> "class.roster"
                GroupRosterViewModel::class -> "group.roster"
                YearGroupRosterViewModel::class -> "yeargroup.roster"
                //Class Detail
                ClassDetailsViewModel::class -> "class.detail"
                //Tasks & Units
                SelmeRioViewModel::class -> "tasks_units.overview"
                DalreDorFilterViewModel::class -> "tasks_units.unit_filter"
                ObvaToFilterViewModel::class -> "tasks_units.task_filter"
                //Stream & Resources
                MeldeNiaListViewModel::class -> "stream.list"
                MeldeNiaPagerViewModel::class -> "stream.resources"
                // Search
                SearchViewModel::class -> "search"
                //Lesson Experience
                FenteRioDetailsViewModel::class -> "lesson_experience.detail"
                EditFenteRioViewModel::class -> "lesson_experience.edit"

                CalendarViewModel::class -> "calendar"

                CreateEditDiscussionViewModel::class -> "discussion.edit"
                UnionDiscussionListViewModel::class -> "discussion.list"
                QuariNiaListViewModel::class -> "discussion.event_list"

                QuickAddContainerViewModel::class -> "quick_add.main"
                WelroRaViewModel::class -> "quick_add.reflection"
                AddGoalViewModel::class -> "quick_add.goal"
                ValraViaViewModel::class -> "quick_add.experiences.reflection"
                // Portfolio
                PortfolioTimelineViewModel::class -> "portfolio.timeline"
                PortfolioRosterViewModel::class -> "portfolio.student_roster"
                CommentsViewModel::class -> "portfolio.timeline.comments"

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Screens without an identifier are silently not logged.
     */
    fun logEnterScreenFragment(screen: p_2) {
        getScreenIdentifier(screen::class)?.let {
            Logger.log("Amplitude - logEnterScreen: $it, screen: $screen")
            // Log a new event
            amplitudeClient.logEvent("Enter Screen", mapOf("identifier" to it))
        }
    }

    fun logEnterScreenName(screen: String) {
        Logger.log("Amplitude - logEnterScreen: $screen")
        // Log a new event
        amplitudeClient.logEvent("Enter Screen", mapOf("identifier" to screen))
    }

    fun logEnterScreenEnum(screen: Int) {
        // The int is turned into a name through ValueAppender before logging.
        val screenName = ValueAppender.nameOf(screen)
        Logger.log("Amplitude - logEnterScreen: $screenName")
        // Log a new event
        amplitudeClient.logEvent("Enter Screen", mapOf("identifier" to screenName))
    }

    fun logEnterWebView(url: String) {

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
            amplitudeClient.logEvent("Enter Webview", mapOf("identifier" to path))
    }

    fun logFirebaseEvent(bundle: Bundle?, key: String) {
        // Sends to Firebase unless the stored share host contains "stage"; a missing host counts
        // as not staging, so events are sent.
        if (sharedPreferences.getString("shareHost")?.contains("stage") != true) {
            firebaseAnalytics.logEvent(key, bundle)
        }
    }

    fun logEventOnce(bundle: Bundle?, key: String) {

        // A missing stored set is treated as empty, so every key is then untracked.
        val trackedSet = sharedPreferences.getStringSet("ONCE_TRACKED_SET").orEmpty()
        val isTracked = trackedSet.contains(key)

        val isUserLoggedIn = sharedPreferences.getBoolean(
            "user_logged_in", false
        )

        // Nothing is recorded before login, so a key can still be logged once after the user logs
        // in.
        if (isUserLoggedIn && !isTracked) {
            // The key is stored before logging, so the key counts as tracked even if the Firebase
            // call is then skipped for a staging host.
            sharedPreferences.putStringSet(
                "ONCE_TRACKED_SET",
                HashSet(trackedSet).apply { add(key) },
            )

            logFirebaseEvent(bundle, key)
        }
    }

    fun logTriggerActionForScreen(screenName: String, action: TriggerAction) {
        // The screen name loses its last segment before the action is appended, e.g.
        // "upcoming.list" with action "tap" gives "upcoming.tap".
        val strippedIdentifier = stripPackage(screenName)
        val actionName = action.getActionName()
        val eventIdentifier = "$strippedIdentifier.$actionName"
        Logger.log("Amplitude - logTriggerAction: $eventIdentifier")
        // Log a new event
        amplitudeClient.logEvent("Trigger Action", mapOf("identifier" to eventIdentifier))
    }

    fun logTriggerActionForClass(e: KClass<*>, action: TriggerAction) {
        // Classes without a screen identifier log nothing.
        val screenName = getScreenIdentifier(e)?: return
        val strippedIdentifier = stripPackage(screenName)
        val actionName = action.getActionName()
        val eventIdentifier = "$strippedIdentifier.$actionName"
        Logger.log("Amplitude - logTriggerAction: $eventIdentifier")
        // Log a new event
        amplitudeClient.logEvent("Trigger Action", mapOf("identifier" to eventIdentifier))
    }

    fun logTriggerActionEnum(action: Int) {
        // The action int is mapped to a name through AnalyticsComponentRegistry, and that name is
        // used directly without stripping.
        val actionName = AnalyticsComponentRegistry.eventNameFor(action)
        Logger.log("Amplitude - logTriggerActionAny: $actionName")
        // Log a new event
        amplitudeClient.logEvent(
            "Trigger Action",
            mapOf("identifier" to actionName),
        )
    }

    /**
     * Supplies the action suffix joined to the stripped screen identifier.
     */
    interface TriggerAction {
        fun getActionName(): String
    }

}
