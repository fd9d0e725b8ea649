/*
 * Static factory methods that each build one screen's view model by calling its constructor with
 * exactly the arguments received, in the same order, and returning the new instance. The class has
 * no fields, so calls share no state, can happen in any order and each yields a distinct object.
 * Every dependency arrives already built from the caller, and nothing here adds defaults or
 * checks. Most of these view models take a SavedStateHandle, the androidx lifecycle key-value
 * store scoped to a single view model, which should be the handle created for that instance.
 */
package app.calteno;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import addgoal.api.AddGoalRepository;
import androidx.lifecycle.SavedStateHandle;
import app.attendance.AttendanceCategoryMapper;
import app.chat.repository.ChatRepository;
import app.chatactions.ChatManager;
import app.chatactions.SettingsManager;
import app.meldarex.MeldaRexRepository;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.TimeZoneParser;
import app.ui2.UnreadNotificationsManager;
import app.ui2.UserRoleResolver;
import app.injection.ViewModelFactoryModule;
import mnn.MnnRepository;
import app.portfolio.noteactions.NotificationActionMoreUseCase;
import overview.parent.data.OverviewParentRepository;
import secure.prefs.SecurePrefs;
import app.config.TimeZoneConfigurationManager;

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel.ClassDetailsViewModel;
import co.quarira.mobilemanagebac.chat.emoji.EmojisRepository;
import co.quarira.mobilemanagebac.chat.emoji.EmojisViewModel;
import co.quarira.mobilemanagebac.chat.report.viewModel.ReportViewModel;
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel;
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.viewModel.TaskTalveRioViewModel;
import co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel;
import co.quarira.mobilemanagebac.login.data.AuthRepository;
import co.quarira.mobilemanagebac.login.forgotPassword.viewModel.ForgotPasswordViewModel;
import co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel;
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel;
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel;
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager;
import co.quarira.mobilemanagebac.ui.singleselect.SingleSelectViewModel;

public final class ScreenViewModelFactories implements ViewModelFactoryModule {

    /**
     * Needs only the repository and the saved-state handle; if the constructor gains or reorders a
     * parameter, this signature and the call must change together.
     */
    public static ClassDetailsViewModel createClassDetailsViewModel(MeldaRexRepository meldaRexRepository, SavedStateHandle savedStateHandle) {
        return new ClassDetailsViewModel(meldaRexRepository, savedStateHandle);
    }

    /**
     * The CoroutineDispatcher is passed through as given, so the view model runs on whichever
     * dispatcher the caller supplies.
     */
    public static EmojisViewModel createEmojisViewModel(EmojisRepository emojisRepository, SecurePrefs securePrefs, ResourceHelper resourceHelper, CoroutineDispatcher dispatcherProvider, SavedStateHandle savedStateHandle) {
        return new EmojisViewModel(emojisRepository, securePrefs, resourceHelper, dispatcherProvider, savedStateHandle);
    }

    public static ReportViewModel createReportViewModel(ChatRepository chatRepository, ResourceHelper resourceHelper, SavedStateHandle savedStateHandle) {
        return new ReportViewModel(chatRepository, resourceHelper, savedStateHandle);
    }

    /**
     * Takes nothing but the saved-state handle, so it starts with no dependency beyond what that
     * handle carries.
     */
    public static RalvoNexViewModel createRalvoNexViewModel(SavedStateHandle savedStateHandle) {
        return new RalvoNexViewModel(savedStateHandle);
    }

    public static TaskTalveRioViewModel createTaskTalveRioViewModel(ResourceHelper resourceHelper, SavedStateHandle savedStateHandle) {
        return new TaskTalveRioViewModel(resourceHelper, savedStateHandle);
    }

    /**
     * Unlike most factories here, no SavedStateHandle is passed, so this path gives the view model
     * no per-instance saved state.
     */
    public static InboxViewModel createInboxViewModel(ChatManager chatManager, SecurePrefs securePrefs, UnreadNotificationsManager unreadNotificationsManager, UserRoleResolver userRoleResolver, SettingsManager settingsManager) {
        return new InboxViewModel(chatManager, securePrefs, unreadNotificationsManager, userRoleResolver, settingsManager);
    }

    public static ForgotPasswordViewModel createForgotPasswordViewModel(AuthRepository authRepository, SavedStateHandle savedStateHandle) {
        return new ForgotPasswordViewModel(authRepository, savedStateHandle);
    }

    /**
     * The handle comes first here, matching this constructor; parameter order follows each
     * constructor rather than a shared convention, so copy it from the constructor when editing.
     */
    public static NotificationsRosterViewModel createNotificationsRosterViewModel(SavedStateHandle savedStateHandle, ResourceHelper resourceHelper, MnnRepository mnnRepository, NotificationActionMoreUseCase notificationActionMoreUseCase, UnreadNotificationsManager unreadNotificationsManager, SecurePrefs securePrefs) {
        return new NotificationsRosterViewModel(savedStateHandle, resourceHelper, mnnRepository, notificationActionMoreUseCase, unreadNotificationsManager, securePrefs);
    }

    /**
     * The only factory here that hands over an Android Context; which Context it is depends
     * entirely on the caller.
     */
    public static OverviewParentViewModel createOverviewParentViewModel(SavedStateHandle savedStateHandle, Context context, OverviewParentRepository overviewParentRepository, TimeZoneParser timeZoneParser, ResourceHelper resourceHelper, AttendanceCategoryMapper attendanceCategoryMapper, TimeZoneConfigurationManager timeZoneConfigurationManager) {
        return new OverviewParentViewModel(savedStateHandle, context, overviewParentRepository, timeZoneParser, resourceHelper, attendanceCategoryMapper, timeZoneConfigurationManager);
    }

    /**
     * Also built without a saved-state handle, with the dispatcher as the last argument.
     */
    public static AddGoalViewModel createAddGoalViewModel(RteManager rteManager, ResourceHelper resourceHelper, AddGoalRepository addGoalRepository, GuidanceManager guidanceManager, TimeZoneConfigurationManager timeZoneConfigurationManager, CoroutineDispatcher dispatcherProvider) {
        return new AddGoalViewModel(rteManager, resourceHelper, addGoalRepository, guidanceManager, timeZoneConfigurationManager, dispatcherProvider);
    }

    /**
     * The saved-state handle is the only input, as in the RalvoNex factory.
     */
    public static SingleSelectViewModel createSingleSelectViewModel(SavedStateHandle savedStateHandle) {
        return new SingleSelectViewModel(savedStateHandle);
    }
}
