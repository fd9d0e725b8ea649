/*
 * Static factory methods, one per view model, each constructing its view model with the received
 * arguments passed straight through in the received order and returning the new instance. There
 * are no fields, so calls are independent and every call produces a separate object. Callers
 * supply every dependency already built; the factories add no defaults, checks or wiring of their
 * own. When a view model's constructor changes, the matching method's parameter list and call must
 * change with it, because positions map one to one.
 */
package app.calteno;

import kotlinx.coroutines.CoroutineDispatcher;

import app.account.AccountRepository;
import app.account.ApiManagerHolder;
import app.account.LogoutUseCase;
import app.account2.AccountKeyFormatter;
import addresources.AddResourcesRepository;
import androidx.lifecycle.SavedStateHandle;
import assessment.chart.data.LorvoTraRepository;
import app.attendance.AttendanceCategoryMapper;
import app.attendance.AttendanceRepository;
import app.audio.AudioPlayingHelper;
import app.chat.repository.DirectUploadsRepository;
import app.chatactions.ChatManager;
import app.chatactions.SettingsManager;
import roster.classes.ClassesRepositoryProvider;
import app.ui2.ClipboardHelper;
import app.ui2.UrlValidator;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UnreadNotificationsManager;
import app.ui2.UserRoleResolver;
import quickadd.joinlesson.JoinEvdeRelAndSubmitCourseworkRepository;
import app.injection.ViewModelFactoryModule;
import app.edittask.EditTaskRepository;
import app.event2.EventMapper;
import app.network.DownloadFileManager;
import app.network.UriFileHelper;
import files.FileTypeManager;
import solmevio.HomeUseCase;
import mnn.MnnRepository;
import app.portfolio.noteactions.NotificationActionMoreUseCase;
import app.portfolio.data.PortfolioResourceRepository;
import preferences.SharedPreferencesHolder;
import secure.prefs.SecurePrefs;
import app.submission2.SubmissionRepository;
import app.submission3.SubmissionUploadManager;
import app.config.TimeZoneConfigurationManager;

import co.quarira.mobilemanagebac.MainActivityViewModel;
import co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel.TalnoVioViewModel;
import co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel;
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper;
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceViewModel;
import co.quarira.mobilemanagebac.chat.attachmentsPreview.viewModel.AttachmentsPreviewViewModel;
import co.quarira.mobilemanagebac.login.data.AuthRepository;
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel;
import co.quarira.mobilemanagebac.portfolio.editResource.viewModel.EditPortfolioResourceViewModel;
import co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel.QuasaRixViewModel;
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesViewModel;
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager;
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel.JoinEvdeRelAndSubmitCourseworkViewModel;
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager;

public final class ViewModelFactories implements ViewModelFactoryModule {

    /**
     * Sixteen dependencies, all of distinct types, so passing them in the wrong order fails to
     * compile instead of wiring the wrong object. Along with the notifications-stream factory,
     * this is one of two here that take no saved-state handle.
     */
    public static MainActivityViewModel createMainActivityViewModel(HomeUseCase homeUseCase, AccountRepository accountRepository, LogoutUseCase logoutUseCase, SharedPreferencesHolder sharedPreferencesHolder, SecurePrefs securePrefs, AccountKeyFormatter accountKeyFormatter, UserRoleResolver userRoleResolver, ApiManagerHolder apiManagerHolder, MnnRepository mnnRepository, ChatManager chatManager, UnreadNotificationsManager unreadNotificationsManager, SettingsManager settingsManager, TimeZoneConfigurationManager timeZoneConfigurationManager, AuthRepository authRepository, RentenixManager rentenixManager, DownloadFileManager downloadFileManager) {
        return new MainActivityViewModel(homeUseCase, accountRepository, logoutUseCase, sharedPreferencesHolder, securePrefs, accountKeyFormatter, userRoleResolver, apiManagerHolder, mnnRepository, chatManager, unreadNotificationsManager, settingsManager, timeZoneConfigurationManager, authRepository, rentenixManager, downloadFileManager);
    }

    /**
     * Only the saved-state handle is supplied, so the view model starts with nothing beyond what
     * that handle carries.
     */
    public static TalnoVioViewModel createTalnoVioViewModel(SavedStateHandle savedStateHandle) {
        return new TalnoVioViewModel(savedStateHandle);
    }

    /**
     * Handle first, then repositories and helpers, in the exact order of the constructor.
     */
    public static LorvoTraViewModel createLorvoTraViewModel(SavedStateHandle savedStateHandle, EditTaskRepository editTaskRepository, LorvoTraRepository lorvoTraRepository, ClassesRepositoryProvider classesRepositoryProvider, SecurePrefs securePrefs, ResourceHelper resourceHelper, UserRoleResolver userRoleResolver) {
        return new LorvoTraViewModel(savedStateHandle, editTaskRepository, lorvoTraRepository, classesRepositoryProvider, securePrefs, resourceHelper, userRoleResolver);
    }

    /**
     * The clipboard helper and category mapper come alongside the repository, with the handle
     * last.
     */
    public static AttendanceViewModel createAttendanceViewModel(AttendanceRepository attendanceRepository, ResourceHelper resourceHelper, UserRoleResolver userRoleResolver, ClipboardHelper clipboardHelper, AttendanceCategoryMapper attendanceCategoryMapper, SavedStateHandle savedStateHandle) {
        return new AttendanceViewModel(attendanceRepository, resourceHelper, userRoleResolver, clipboardHelper, attendanceCategoryMapper, savedStateHandle);
    }

    /**
     * Takes the same DownloadFileManager type as the main-activity factory; whether both receive
     * one shared object is up to the caller.
     */
    public static AttachmentsPreviewViewModel createAttachmentsPreviewViewModel(SavedStateHandle savedStateHandle, DownloadFileManager downloadFileManager, DirectUploadsRepository directUploadsRepository, SecurePrefs securePrefs, ResourceHelper resourceHelper, UriFileHelper uriFileHelper) {
        return new AttachmentsPreviewViewModel(savedStateHandle, downloadFileManager, directUploadsRepository, securePrefs, resourceHelper, uriFileHelper);
    }

    /**
     * No saved-state handle; the five dependencies are all of distinct types.
     */
    public static NotificationsStreamViewModel createNotificationsStreamViewModel(MnnRepository mnnRepository, NotificationActionMoreUseCase notificationActionMoreUseCase, UnreadNotificationsManager unreadNotificationsManager, SecurePrefs securePrefs, UserRoleResolver userRoleResolver) {
        return new NotificationsStreamViewModel(mnnRepository, notificationActionMoreUseCase, unreadNotificationsManager, securePrefs, userRoleResolver);
    }

    /**
     * Ten dependencies, including both audio helpers; the playing and recording helpers are
     * distinct types from different packages, so their positions cannot be swapped without a
     * compile error.
     */
    public static EditPortfolioResourceViewModel createEditPortfolioResourceViewModel(SavedStateHandle savedStateHandle, UriFileHelper uriFileHelper, ResourceHelper resourceHelper, FileTypeManager fileTypeManager, UserRoleResolver userRoleResolver, TimeZoneConfigurationManager timeZoneConfigurationManager, PortfolioResourceRepository portfolioResourceRepository, SubmissionRepository submissionRepository, AudioPlayingHelper audioPlayingHelper, AudioRecordingHelper audioRecordingHelper) {
        return new EditPortfolioResourceViewModel(savedStateHandle, uriFileHelper, resourceHelper, fileTypeManager, userRoleResolver, timeZoneConfigurationManager, portfolioResourceRepository, submissionRepository, audioPlayingHelper, audioRecordingHelper);
    }

    /**
     * Only the RteManager and the saved-state handle are needed.
     */
    public static QuasaRixViewModel createQuasaRixViewModel(RteManager rteManager, SavedStateHandle savedStateHandle) {
        return new QuasaRixViewModel(rteManager, savedStateHandle);
    }

    /**
     * The CoroutineDispatcher goes in second to last, ahead of the handle, as this constructor
     * expects.
     */
    public static AddResourcesViewModel createAddResourcesViewModel(AddResourcesRepository addResourcesRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, UriFileHelper uriFileHelper, FileTypeManager fileTypeManager, ResourceHelper resourceHelper, GuidanceManager guidanceManager, UrlValidator urlValidator, CoroutineDispatcher dispatcherProvider, SavedStateHandle savedStateHandle) {
        return new AddResourcesViewModel(addResourcesRepository, timeZoneConfigurationManager, uriFileHelper, fileTypeManager, resourceHelper, guidanceManager, urlValidator, dispatcherProvider, savedStateHandle);
    }

    /**
     * Two different EventMapper types arrive here. The one from quickadd.joinlesson is written
     * with its full package name because the import already binds EventMapper to the app.event2
     * class, which arrives as eventMapper2. Both are passed in that order, and since their types
     * differ, swapping them would not compile.
     */
    public static JoinEvdeRelAndSubmitCourseworkViewModel createJoinEvdeRelAndSubmitCourseworkViewModel(JoinEvdeRelAndSubmitCourseworkRepository courseworkRepository, UserRoleResolver userRoleResolver, TimeZoneConfigurationManager timeZoneConfigurationManager, quickadd.joinlesson.EventMapper eventMapper, EventMapper eventMapper2, SecurePrefs securePrefs, SubmissionUploadManager submissionUploadManager, ResourceHelper resourceHelper, SavedStateHandle savedStateHandle) {
        return new JoinEvdeRelAndSubmitCourseworkViewModel(courseworkRepository, userRoleResolver, timeZoneConfigurationManager, eventMapper, eventMapper2, securePrefs, submissionUploadManager, resourceHelper, savedStateHandle);
    }
}
