/*
 * Creates the view models for many feature screens, one static method each, by passing the given
 * dependencies to the constructor in the same order. There is no instance state, and nothing is
 * cached or checked. Each call therefore returns a new object, and a null argument reaches the
 * constructor as it is. Methods named provide behave the same as those named create. Where two
 * parameters share a type, or a parameter name does not match its type, only the argument's
 * position decides which object the view model receives.
 */
package app.viewmodel.factory;

import app.media.CountryCodeHelper;
import app.overview.data.OverviewRepositoryProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import melrelin.MelreLin;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import addexperience.data.AddExperienceRepository;
import app.account.AccountRepository;
import app.zalleto.ZalleToRepositoryProvider;
import app.analytics.AmplitudeLogger;
import app.audio.AudioPlayingHelper;
import app.chat.repository.ChatRepository;
import app.chatactions.ChatManager;
import app.chatactions.SettingsManager;
import app.chatroom.GetActionsForChatRoomUseCase;
import app.config.TimeZoneConfigurationManager;
import app.event2.EventMapper;
import app.event2.EventRepository;
import app.events.students.RalvoNexRepository;
import files.FileTypeManager;
import app.injection.ViewModelFactoryModule;
import app.network.UriFileHelper;
import app.opengraph.OpenGraphRepository;
import portfolio.comments.remote.CommentsRepository;
import app.submission2.SubmissionRepository;
import common.TextFormatter;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.TimeZoneParser;
import app.ui2.UserRoleResolver;
import attendance.excusal.data.CyreRiaRepository;
import calendar.CalendarRepository;
import co.quarira.mobilemanagebac.zalleto.viewModel.ZalleToViewModel;
import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel;
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper;
import co.quarira.mobilemanagebac.calendar.viewModel.PageViewModel;
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel;
import co.quarira.mobilemanagebac.chat.data.repository.DirectUploadsHelper;
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel;
import co.quarira.mobilemanagebac.norvoTra.viewModel.NorvoTraViewModel;
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel;
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel;
import co.quarira.mobilemanagebac.external.activities.scan.ScanningViewModel;
import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel;
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel;
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel;
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel.ConnectionMultiOptionPickerViewModel;
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel;
import co.quarira.mobilemanagebac.quickadd.priviNor.viewModel.PriviNorViewModel;
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddTeacherViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel;
import edit.deadline.EditDeadlineRepository;
import app.edittask.EditTaskRepository;
import events.editing.opening.OpeningDateProvider;
import app.fenterio.FenteRioRepository;
import meldarix.reflection.data.ValraViaRepository;
import scanning.ScanningDestinationRepository;
import secure.prefs.SecurePrefs;

public final class FeatureViewModelFactory implements ViewModelFactoryModule {

    /**
     * Four parameters of distinct types and no saved-state handle, so this view model gets no
     * saved state from the factory.
     */
    public static ZalleToViewModel createZalleToViewModel(ZalleToRepositoryProvider zalleToRepositoryProvider, AccountRepository accountRepository, SecurePrefs securePrefs, UserRoleResolver userRoleResolver) {
        return new ZalleToViewModel(zalleToRepositoryProvider, accountRepository, securePrefs, userRoleResolver);
    }

    /**
     * The saved-state handle goes last here, as it does in most methods of this class.
     */
    public static CyreRiaViewModel createCyreRiaViewModel(CyreRiaRepository repository, TimeZoneConfigurationManager timeZoneConfigurationManager, ResourceHelper resourceHelper, SavedStateHandle savedStateHandle) {
        return new CyreRiaViewModel(repository, timeZoneConfigurationManager, resourceHelper, savedStateHandle);
    }

    /**
     * The saved-state handle comes first here, so the argument order differs from the methods that
     * take it last. The distinct types still stop a swap from compiling.
     */
    public static PageViewModel createPageViewModel(SavedStateHandle savedStateHandle, CalendarRepository calendarRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, TimeZoneParser timeZoneParser, EventMapper eventMapper) {
        return new PageViewModel(savedStateHandle, calendarRepository, timeZoneConfigurationManager, timeZoneParser, eventMapper);
    }

    /**
     * Seven dependencies of distinct types, with the AmplitudeLogger last and no saved-state
     * handle.
     */
    public static ChatRosterViewModel createChatRosterViewModel(GetActionsForChatRoomUseCase getActionsForChatRoomUseCase, ChatManager chatManager, UserRoleResolver userRoleResolver, ResourceHelper resourceHelper, SettingsManager settingsManager, ChatRepository chatRepository, AmplitudeLogger amplitudeLogger) {
        return new ChatRosterViewModel(getActionsForChatRoomUseCase, chatManager, userRoleResolver, resourceHelper, settingsManager, chatRepository, amplitudeLogger);
    }

    /**
     * Takes the same two dependencies as the personal chat factory in the event factory: the chat
     * repository and the resource helper.
     */
    public static StartMultiChatViewModel createStartMultiChatViewModel(ChatRepository chatRepository, ResourceHelper resourceHelper) {
        return new StartMultiChatViewModel(chatRepository, resourceHelper);
    }

    /**
     * Needs only a resource helper and the saved-state handle.
     */
    public static NorvoTraViewModel createNorvoTraViewModel(ResourceHelper resourceHelper, SavedStateHandle savedStateHandle) {
        return new NorvoTraViewModel(resourceHelper, savedStateHandle);
    }

    /**
     * Twelve dependencies. Compared with the event editing factory, it drops ActionListUtils,
     * ZoomRepository and EditEventRepository, and adds OpeningDateProvider and
     * EditDeadlineRepository. It also puts rteManager before ralvoNexRepository, so argument lists
     * cannot be copied between the two calls.
     */
    public static EditDeadlineViewModel createEditDeadlineViewModel(UserRoleResolver userRoleResolver, EventRepository eventRepository, OpeningDateProvider openingDateProvider, ResourceHelper resourceHelper, EditDeadlineRepository editDeadlineRepository, RteManager rteManager, RalvoNexRepository ralvoNexRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, SubmissionRepository submissionRepository, UriFileHelper uriFileHelper, FileTypeManager fileTypeManager, SavedStateHandle savedStateHandle) {
        return new EditDeadlineViewModel(userRoleResolver, eventRepository, openingDateProvider, resourceHelper, editDeadlineRepository, rteManager, ralvoNexRepository, timeZoneConfigurationManager, submissionRepository, uriFileHelper, fileTypeManager, savedStateHandle);
    }

    /**
     * The parameter named taskRepository is an OverviewRepositoryProvider, so go by its type and
     * not its name. Its eleven distinct types let the compiler check the order.
     */
    public static EditTaskViewModel createEditTaskViewModel(EventRepository eventRepository, ResourceHelper resourceHelper, OverviewRepositoryProvider taskRepository, RalvoNexRepository ralvoNexRepository, RteManager rteManager, EditTaskRepository editTaskRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, OpeningDateProvider openingDateProvider, EventMapper eventMapper, UserRoleResolver userRoleResolver, SavedStateHandle savedStateHandle) {
        return new EditTaskViewModel(eventRepository, resourceHelper, taskRepository, ralvoNexRepository, rteManager, editTaskRepository, timeZoneConfigurationManager, openingDateProvider, eventMapper, userRoleResolver, savedStateHandle);
    }

    /**
     * Uses the provide prefix but, like the create methods, simply returns a new instance built
     * from the secure preferences.
     */
    public static ScanningViewModel provideScanningViewModel(SecurePrefs securePrefs) {
        return new ScanningViewModel(securePrefs);
    }

    /**
     * The only factory in this class that takes an Android Context, which goes straight to the
     * view model. The caller decides which context that is.
     */
    public static FenteRioDetailsViewModel provideFenteRioDetailsViewModel(FenteRioRepository repository, ResourceHelper resourceHelper, Context context, UserRoleResolver userRoleResolver, RteManager rteManager, SavedStateHandle savedStateHandle) {
        return new FenteRioDetailsViewModel(repository, resourceHelper, context, userRoleResolver, rteManager, savedStateHandle);
    }

    /**
     * The parameter named dispatcherProvider is itself a CoroutineDispatcher. It goes to the
     * constructor just before the saved-state handle.
     */
    public static CommentsViewModel createCommentsViewModel(CommentsRepository commentsRepository, AudioRecordingHelper audioRecordingHelper, AudioPlayingHelper audioPlayingHelper, SecurePrefs securePrefs, TimeZoneParser timeZoneParser, UserRoleResolver userRoleResolver, OpenGraphRepository openGraphRepository, DirectUploadsHelper helper, CoroutineDispatcher dispatcherProvider, SavedStateHandle savedStateHandle) {
        return new CommentsViewModel(commentsRepository, audioRecordingHelper, audioPlayingHelper, securePrefs, timeZoneParser, userRoleResolver, openGraphRepository, helper, dispatcherProvider, savedStateHandle);
    }

    /**
     * Takes two ResourceHelper parameters, resourceHelper second and experienceHelper fourth.
     * Swapping them still compiles but gives the view model the objects in the wrong roles. The
     * parameter named experienceRepository is a CountryCodeHelper and experienceSettings is a
     * MelreLin, so go by their types and not their names.
     */
    public static AddExperienceViewModel createAddExperienceViewModel(AddExperienceRepository addExperienceRepository, ResourceHelper resourceHelper, CountryCodeHelper experienceRepository, ResourceHelper experienceHelper, MelreLin experienceSettings, TimeZoneConfigurationManager timeZoneConfigurationManager, CoroutineDispatcher dispatcherProvider, SavedStateHandle savedStateHandle) {
        return new AddExperienceViewModel(addExperienceRepository, resourceHelper, experienceRepository, experienceHelper, experienceSettings, timeZoneConfigurationManager, dispatcherProvider, savedStateHandle);
    }

    /**
     * Like the NorvoTra factory, needs only a resource helper and the saved-state handle.
     */
    public static ConnectionMultiOptionPickerViewModel createConnectionMultiOptionPickerViewModel(ResourceHelper resourceHelper, SavedStateHandle savedStateHandle) {
        return new ConnectionMultiOptionPickerViewModel(resourceHelper, savedStateHandle);
    }

    /**
     * Here the parameter named experienceHelper is a TextFormatter, unlike the ResourceHelper of
     * the same name in the add-experience factory.
     */
    public static ValraViaViewModel createValraViaViewModel(RteManager rteManager, ValraViaRepository valraViaRepository, ResourceHelper resourceHelper, UriFileHelper uriFileHelper, FileTypeManager fileTypeManager, TimeZoneConfigurationManager timeZoneConfigurationManager, TextFormatter experienceHelper, SavedStateHandle savedStateHandle) {
        return new ValraViaViewModel(rteManager, valraViaRepository, resourceHelper, uriFileHelper, fileTypeManager, timeZoneConfigurationManager, experienceHelper, savedStateHandle);
    }

    /**
     * Gets only a ScanningDestinationRepository and the saved-state handle.
     */
    public static PriviNorViewModel createPriviNorViewModel(ScanningDestinationRepository destinationRepository, SavedStateHandle savedStateHandle) {
        return new PriviNorViewModel(destinationRepository, savedStateHandle);
    }

    /**
     * Takes no saved-state handle, only the secure preferences and the role resolver.
     */
    public static QuickAddTeacherViewModel createQuickAddTeacherViewModel(SecurePrefs securePrefs, UserRoleResolver userRoleResolver) {
        return new QuickAddTeacherViewModel(securePrefs, userRoleResolver);
    }

    /**
     * Depends on nothing but the saved-state handle.
     */
    public static ObvaToFilterViewModel createObvaToFilterViewModel(SavedStateHandle savedStateHandle) {
        return new ObvaToFilterViewModel(savedStateHandle);
    }
}
