/*
 * Builds view models for several screens through static factory methods. Each method hands its
 * arguments unchanged to the matching constructor and returns the new instance. The class
 * implements ViewModelFactoryModule, and none of its methods keep state or cache results, so every
 * call yields a separate view model. Parameter order mirrors each constructor's, which lets the
 * arguments pass straight through by position.
 */
package app.viewmodels.factory;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.SavedStateHandle;

import app.account.LogoutUseCase;
import app.chatactions.ChatManager;
import app.chat.repository.ChatRepository;
import app.config.TimeZoneConfigurationManager;
import app.event2.EventRepository;
import app.network.NativeComponentsRepository;
import app.overview.data.OverviewRepositoryProvider;
import app.reflection.WelroRaRepository;
import app.submission3.SubmissionUploadManager;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;

import classfiles.ClassFilesRepository;

import co.quarira.mobilemanagebac.biometric.viewModel.BioMetricAuthenticationViewModel;
import co.quarira.mobilemanagebac.calendar.viewModel.MaterialCalendarViewModel;
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel;
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel;
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager;
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel;


import app.injection.ViewModelFactoryModule;

import menu.repository.IconsRepository;

import secure.prefs.SecurePrefs;

import obvato.ObvaToRepository;

public final class ViewModelFactories implements ViewModelFactoryModule {

    /**
     * Needs only the logout use case and secure preferences; it takes no SavedStateHandle, so no
     * saved state reaches this view model through here.
     */
    public static BioMetricAuthenticationViewModel createBiometricAuthenticationViewModel(LogoutUseCase logoutUseCase, SecurePrefs securePrefs) {
        return new BioMetricAuthenticationViewModel(logoutUseCase, securePrefs);
    }

    /**
     * Single dependency: the time zone configuration, which WelroRaViewModel and
     * TasksRosterViewModel also receive.
     */
    public static MaterialCalendarViewModel createMaterialCalendarViewModel(TimeZoneConfigurationManager timeZoneConfigurationManager) {
        return new MaterialCalendarViewModel(timeZoneConfigurationManager);
    }

    /**
     * The SavedStateHandle handle is passed through as the last argument here but first in
     * createTasksRosterViewModel; keep each position matching its constructor.
     */
    public static ChatNotificationPreferencesViewModel createChatNotificationPreferencesViewModel(ResourceHelper resourceHelper, ChatRepository chatRepository, ChatManager chatManager, SavedStateHandle handle) {
        return new ChatNotificationPreferencesViewModel(resourceHelper, chatRepository, chatManager, handle);
    }

    /**
     * The handle goes last here, in the same position as in the chat preferences factory.
     */
    public static GarriNexDirectoryViewModel createGarriNexDirectoryViewModel(ClassFilesRepository classFilesRepository, ResourceHelper resourceHelper, SavedStateHandle handle) {
        return new GarriNexDirectoryViewModel(classFilesRepository, resourceHelper, handle);
    }

    /**
     * The CoroutineDispatcher fills the constructor's dispatcherProvider slot, so the caller
     * chooses the dispatcher this view model runs on.
     */
    public static WelroRaViewModel createWelroRaViewModel(RteManager rteManager, ResourceHelper resourceHelper, WelroRaRepository welroRaRepository, GuidanceManager guidanceManager, TimeZoneConfigurationManager timeZoneConfigurationManager, CoroutineDispatcher dispatcherProvider) {
        return new WelroRaViewModel(rteManager, resourceHelper, welroRaRepository, guidanceManager, timeZoneConfigurationManager, dispatcherProvider);
    }

    /**
     * Takes eleven dependencies whose types are all distinct, so any mismatch with the
     * constructor's order fails to compile instead of wiring the wrong object.
     */
    public static TasksRosterViewModel createTasksRosterViewModel(SavedStateHandle handle, IconsRepository iconsRepository, NativeComponentsRepository nativeComponentsRepository, UserRoleResolver userRoleResolver, EventRepository eventRepository, OverviewRepositoryProvider overviewRepositoryProvider, ObvaToRepository obvaToRepository, SecurePrefs securePrefs, ResourceHelper resourceHelper, SubmissionUploadManager submissionUploadManager, TimeZoneConfigurationManager timeZoneConfigurationManager) {
        return new TasksRosterViewModel(handle, iconsRepository, nativeComponentsRepository, userRoleResolver, eventRepository, overviewRepositoryProvider, obvaToRepository, securePrefs, resourceHelper, submissionUploadManager, timeZoneConfigurationManager);
    }
}
