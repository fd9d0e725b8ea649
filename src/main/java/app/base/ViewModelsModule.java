/*
 * Static factories that build the main screen view models. Each factory forwards its parameters to
 * the matching constructor in the same positional order. The class has no fields, so every call
 * builds a fresh instance from the dependencies the caller supplies, and nothing is cached between
 * calls. Several view models take the same kinds of dependency, such as UserRoleResolver,
 * ResourceHelper, SecurePrefs and SavedStateHandle. Which object is passed in each case is decided
 * entirely by the caller.
 */
package app.base;

import androidx.lifecycle.SavedStateHandle;
import app.injection.ViewModelFactoryModule;

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper;
import co.quarira.mobilemanagebac.baseactivity.viewModel.BaseActivityViewModel;
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel;
import co.quarira.mobilemanagebac.chat.emoji.EmojisRepository;
import co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel;
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel;
import co.quarira.mobilemanagebac.external.activities.share.ShareForwardingViewModel;
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel;
import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel;
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddContainerViewModel;
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager;

import app.audio.AudioPlayingHelper;
import app.chat.repository.ChatRepository;
import app.chatactions.ChatManager;
import app.chatactions.ChatNotificationsManager;
import app.chatroom.GetActionsForChatRoomUseCase;
import app.meldarex.MeldaRexRepository;
import app.config.TimeZoneConfigurationManager;
import discussion.repository.DiscussionRepository;
import discussion.repository.ReactionRepository;
import app.event2.EventMapper;
import app.event2.EventRepository;
import files.FileTypeManager;
import app.fenterio.FenteRioRepository;
import app.chat.support.MentionsHelper;
import app.network.DeviceInfoTracker;
import app.network.NativeComponentsRepository;
import app.network.UriFileHelper;
import app.opengraph.OpenGraphRepository;
import app.overview.data.OverviewRepositoryProvider;
import portfolio.roster.data.PortfolioRosterRepository;
import school.data.SchoolRepositoryProvider;
import app.submission3.SubmissionUploadManager;
import app.ui2.NativeUrlRouter;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;
import menu.repository.IconsRepository;
import menu.repository.UnionMenuRepository;
import navigation2.LorvoTraNavigator;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import secure.prefs.SecurePrefs;

public final class ViewModelsModule implements ViewModelFactoryModule {
    /**
     * Built from three dependencies only, and this factory passes it no SavedStateHandle.
     */
    public static BaseActivityViewModel newBaseActivityViewModel(DeviceInfoTracker deviceInfoTracker, TimeZoneConfigurationManager timeZoneConfigurationManager, RentenixManager rentenixManager) {
        return new BaseActivityViewModel(deviceInfoTracker, timeZoneConfigurationManager, rentenixManager);
    }

    /**
     * The widest factory here, with eighteen positional arguments. ByteCountFormatter is written
     * with its full package name because this file has no import for it. The caller supplies both
     * the CoroutineScope and the CoroutineDispatcher, so this factory fixes neither the scope nor
     * the dispatcher. SavedStateHandle comes last, as in most factories here.
     */
    public static ChatViewModel newChatViewModel(ChatRepository chatRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, SecurePrefs securePrefs, GetActionsForChatRoomUseCase getActionsForChatRoomUseCase, OpenGraphRepository openGraphRepository, UriFileHelper uriFileHelper, com.google.gson.internal.ByteCountFormatter byteCountFormatter, ChatNotificationsManager chatNotificationsManager, UserRoleResolver userRoleResolver, EmojisRepository emojisRepository, FileTypeManager fileTypeManager, AudioRecordingHelper audioRecordingHelper, AudioPlayingHelper audioPlayingHelper, MentionsHelper mentionsHelper, ChatManager chatManager, CoroutineScope coroutineScope, CoroutineDispatcher dispatcher, SavedStateHandle stateHandle) {
        return new ChatViewModel(chatRepository, timeZoneConfigurationManager, securePrefs, getActionsForChatRoomUseCase, openGraphRepository, uriFileHelper, byteCountFormatter, chatNotificationsManager, userRoleResolver, emojisRepository, fileTypeManager, audioRecordingHelper, audioPlayingHelper, mentionsHelper, chatManager, coroutineScope, dispatcher, stateHandle);
    }

    /**
     * The discussion and reaction repositories come first and the SavedStateHandle last. A
     * SavedStateHandle holds the saved state of one view model, so each instance built here needs
     * the handle belonging to that instance.
     */
    public static QuariNiaListViewModel newQuariNiaListViewModel(DiscussionRepository discussionRepository, ReactionRepository reactionRepository, UserRoleResolver userRoleResolver, IconsRepository iconsRepository, ResourceHelper resourceHelper, NativeComponentsRepository nativeComponentsRepository, SavedStateHandle stateHandle) {
        return new QuariNiaListViewModel(discussionRepository, reactionRepository, userRoleResolver, iconsRepository, resourceHelper, nativeComponentsRepository, stateHandle);
    }

    /**
     * The SavedStateHandle is again the last argument, the same place the edit factory in
     * EditViewModelsModule uses.
     */
    public static EditFenteRioViewModel newEditFenteRioViewModel(RteManager rteManager, ResourceHelper resourceHelper, FenteRioRepository fenteRioRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, SavedStateHandle stateHandle) {
        return new EditFenteRioViewModel(rteManager, resourceHelper, fenteRioRepository, timeZoneConfigurationManager, stateHandle);
    }

    /**
     * Needs only SecurePrefs and NativeUrlRouter, and receives no SavedStateHandle.
     */
    public static ShareForwardingViewModel newShareForwardingViewModel(SecurePrefs securePrefs, NativeUrlRouter nativeUrlRouter) {
        return new ShareForwardingViewModel(securePrefs, nativeUrlRouter);
    }

    /**
     * Two separate SavedStateHandle handles are passed in first, in this order. Swapping them still compiles,
     * because both have the same type.
     */
    public static OverviewViewModel newOverviewViewModel(SavedStateHandle stateHandle, SavedStateHandle stateHandle2, NativeComponentsRepository nativeComponentsRepository, OverviewRepositoryProvider overviewRepositoryProvider, EventRepository eventRepository, UnionMenuRepository unionMenuRepository, UserRoleResolver userRoleResolver, IconsRepository iconsRepository, SubmissionUploadManager submissionUploadManager, SecurePrefs securePrefs, EventMapper eventMapper, ResourceHelper resourceHelper, ChatManager chatManager, LorvoTraNavigator lorvoTraNavigator) {
        // All fourteen arguments are forwarded one for one. stateHandle therefore always becomes
        // the first constructor argument and stateHandle2 the second.
        return new OverviewViewModel(stateHandle, stateHandle2, nativeComponentsRepository, overviewRepositoryProvider, eventRepository, unionMenuRepository, userRoleResolver, iconsRepository, submissionUploadManager, securePrefs, eventMapper, resourceHelper, chatManager, lorvoTraNavigator);
    }

    /**
     * Takes SecurePrefs and ResourceHelper, plus the roster, school and MeldaRex data sources. No
     * dispatcher, scope or SavedStateHandle is passed through here.
     */
    public static PortfolioRosterViewModel newPortfolioRosterViewModel(PortfolioRosterRepository portfolioRosterRepository, SchoolRepositoryProvider schoolRepositoryProvider, MeldaRexRepository meldaRexRepository, ResourceHelper resourceHelper, SecurePrefs securePrefs) {
        return new PortfolioRosterViewModel(portfolioRosterRepository, schoolRepositoryProvider, meldaRexRepository, resourceHelper, securePrefs);
    }

    /**
     * Depends only on UserRoleResolver, a type the chat, discussion list and overview factories
     * also receive.
     */
    public static QuickAddContainerViewModel newQuickAddContainerViewModel(UserRoleResolver userRoleResolver) {
        return new QuickAddContainerViewModel(userRoleResolver);
    }
}
