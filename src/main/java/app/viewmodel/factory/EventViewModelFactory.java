/*
 * Constructs four screen view models from dependencies supplied by the caller, and also provides
 * the application Context from Hilt's ApplicationContextModule. Each create method passes its
 * arguments straight through in the constructor's order and keeps no state, so repeated calls
 * produce separate instances. The context provider is the only method here that checks its result.
 */
package app.viewmodel.factory;

import app.network.NativeComponentsRepository;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.utils.ActionListUtils;
import app.audio.AudioPlayingHelper;
import app.chat.repository.ChatRepository;
import app.config.TimeZoneConfigurationManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.event2.EventRepository;
import app.events.students.RalvoNexRepository;
import files.FileTypeManager;
import app.injection.ViewModelFactoryModule;
import app.network.UriFileHelper;
import app.portfolio.data.PortfolioResourceRepository;
import app.submission2.SubmissionRepository;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;
import calendar.CalendarRepository;
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper;
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel;
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel;
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel;
import co.quarira.mobilemanagebac.portfolio.editNote.viewModel.EditPortfolioNoteResourceViewModel;
import events.editing.EditEventRepository;
import menu.repository.IconsRepository;
import menu.repository.UnionMenuRepository;
import secure.prefs.SecurePrefs;
import zoom.ZoomRepository;

public final class EventViewModelFactory implements ViewModelFactoryModule {

    /**
     * Seven dependencies, all of distinct types, with the saved-state handle last. Reordering the
     * arguments would not compile.
     */
    public static CalendarAndTimetablesViewModel createCalendarAndTimetablesViewModel(IconsRepository iconsRepository, NativeComponentsRepository nativeComponentsRepository, UnionMenuRepository unionMenuRepository, UserRoleResolver userRoleResolver, CalendarRepository calendarRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, SavedStateHandle stateHandle) {
        return new CalendarAndTimetablesViewModel(iconsRepository, nativeComponentsRepository, unionMenuRepository, userRoleResolver, calendarRepository, timeZoneConfigurationManager, stateHandle);
    }

    /**
     * Needs only the chat repository and the resource helper. Unlike most factories here, it takes
     * no SavedStateHandle.
     */
    public static StartPersonalChatViewModel createStartPersonalChatViewModel(ChatRepository chatRepository, ResourceHelper resourceHelper) {
        return new StartPersonalChatViewModel(chatRepository, resourceHelper);
    }

    /**
     * Thirteen dependencies passed by position. Each has its own type, so a misordered call fails
     * to compile rather than wiring in the wrong object. A new constructor parameter means
     * changing this signature and every caller of it together.
     */
    public static EditEventViewModel createEditEventViewModel(UserRoleResolver userRoleResolver, EventRepository eventRepository, ActionListUtils actionListUtils, ResourceHelper resourceHelper, ZoomRepository zoomRepository, EditEventRepository editEventRepository, RalvoNexRepository ralvoNexRepository, RteManager rteManager, TimeZoneConfigurationManager timeZoneConfigurationManager, SubmissionRepository submissionRepository, UriFileHelper uriFileHelper, FileTypeManager fileTypeManager, SavedStateHandle savedStateHandle) {
        return new EditEventViewModel(userRoleResolver, eventRepository, actionListUtils, resourceHelper, zoomRepository, editEventRepository, ralvoNexRepository, rteManager, timeZoneConfigurationManager, submissionRepository, uriFileHelper, fileTypeManager, savedStateHandle);
    }

    /**
     * Eight dependencies, including both the audio playing and audio recording helpers, passed in
     * constructor order with the saved-state handle last.
     */
    public static EditPortfolioNoteResourceViewModel createEditPortfolioNoteResourceViewModel(PortfolioResourceRepository portfolioResourceRepository, SecurePrefs securePrefs, ResourceHelper resourceHelper, TimeZoneConfigurationManager timeZoneConfigurationManager, UserRoleResolver userRoleResolver, AudioPlayingHelper audioPlayingHelper, AudioRecordingHelper audioRecordingHelper, SavedStateHandle savedStateHandle) {
        return new EditPortfolioNoteResourceViewModel(portfolioResourceRepository, securePrefs, resourceHelper, timeZoneConfigurationManager, userRoleResolver, audioPlayingHelper, audioRecordingHelper, savedStateHandle);
    }

    public static Context provideContext(ApplicationContextModule module) {
        // Asks Hilt's generated factory for the application Context held by the module.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
        // Throws NullPointerException if the factory returned null, so callers of this method
        // never receive a null Context.
        java.util.Objects.requireNonNull(context);
        return context;
    }
}
