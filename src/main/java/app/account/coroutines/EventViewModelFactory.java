/*
 * Builds four view models through static factory methods, each passing its arguments unchanged and
 * position for position to one constructor, with no state kept between calls and no required call
 * order. No argument is checked, copied or defaulted, so whatever the caller supplies, null
 * included, reaches the view model as given. The factories share many dependency types, such as
 * the resource helper, secure preferences, user role resolver and icon repository, but each lists
 * them in its own order; when adding or removing a dependency, edit the parameter list and the
 * constructor call together so they keep matching.
 */
package app.account.coroutines;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.utils.ActionListUtils;
import app.account.AccountRepository;
import app.account.ApiManagerHolder;
import files.FileTypeManager;
import app.config.TimeZoneConfigurationManager;
import app.event2.EventMapper;
import app.event2.EventRepository;
import app.home.HomeRepositoryHolder;
import app.network.NativeComponentsRepository;
import app.overview.data.OverviewRepositoryProvider;
import app.submission2.DocumentPreviewRepository;
import app.submission2.SubmissionRepository;
import app.submission3.SubmissionUploadManager;
import app.ui2.ClipboardHelper;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.TimeZoneParser;
import app.ui2.UserRoleResolver;
import calendar.CalendarRepository;
import discussion.repository.DiscussionRepository;
import discussion.repository.ReactionRepository;
import app.injection.ViewModelFactoryModule;
import menu.repository.IconsRepository;
import menu.repository.UnionMenuRepository;
import navigation2.NavigationController;
import norronor.EditePersonalEventRepository;
import secure.prefs.SecurePrefs;
import obvato.ObvaToRepository;
import zoom.ZoomRepository;

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel;
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel;
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel;
import co.quarira.mobilemanagebac.home.viewModel.HomeViewModel;

public final class EventViewModelFactory implements ViewModelFactoryModule {

    /**
     * Takes sixteen arguments ending with the Android Context and the SavedStateHandle and
     * forwards all sixteen to DiscussionThreadViewModel. It is the only factory in this class that
     * passes a Context, and the only one given ReactionRepository, ClipboardHelper or
     * ObvaToRepository.
     */
    public static DiscussionThreadViewModel createDiscussionThreadViewModel(
            DiscussionRepository discussionRepository,
            ReactionRepository reactionRepository,
            RteManager rteManager,
            ResourceHelper resourceHelper,
            UserRoleResolver userRoleResolver,
            UnionMenuRepository unionMenuRepository,
            OverviewRepositoryProvider overviewRepositoryProvider,
            IconsRepository iconsRepository,
            AccountRepository accountRepository,
            ObvaToRepository obvaToRepository,
            SecurePrefs securePrefs,
            ClipboardHelper clipboardHelper,
            TimeZoneParser timeZoneParser,
            TimeZoneConfigurationManager timeZoneConfigurationManager,
            Context context,
            SavedStateHandle handle) {

        return new DiscussionThreadViewModel(
                discussionRepository,
                reactionRepository,
                rteManager,
                resourceHelper,
                userRoleResolver,
                unionMenuRepository,
                overviewRepositoryProvider,
                iconsRepository,
                accountRepository,
                obvaToRepository,
                securePrefs,
                clipboardHelper,
                timeZoneParser,
                timeZoneConfigurationManager,
                context,
                handle
        );
    }

    /**
     * Forwards fourteen arguments to EventViewModel. Unlike the other handle-taking factories in
     * this class, the SavedStateHandle comes first here, so callers must not assume it is last. It
     * alone here receives the submission, document preview, upload, file type and event mapper
     * dependencies.
     */
    public static EventViewModel createEventViewModel(
            SavedStateHandle handle,
            NativeComponentsRepository nativeComponentsRepository,
            IconsRepository iconsRepository,
            UserRoleResolver userRoleResolver,
            EventRepository eventRepository,
            UnionMenuRepository unionMenuRepository,
            SubmissionRepository submissionRepository,
            DocumentPreviewRepository documentPreviewRepository,
            SubmissionUploadManager submissionUploadManager,
            ResourceHelper resourceHelper,
            SecurePrefs securePrefs,
            TimeZoneParser timeZoneParser,
            FileTypeManager fileTypeManager,
            EventMapper eventMapper) {

        return new EventViewModel(
                handle,
                nativeComponentsRepository,
                iconsRepository,
                userRoleResolver,
                eventRepository,
                unionMenuRepository,
                submissionRepository,
                documentPreviewRepository,
                submissionUploadManager,
                resourceHelper,
                securePrefs,
                timeZoneParser,
                fileTypeManager,
                eventMapper
        );
    }

    /**
     * Forwards nine arguments to EditEventPersonalViewModel with the SavedStateHandle last; the
     * EditePersonalEventRepository is passed sixth, right after the zoom repository, and
     * ActionListUtils third.
     */
    public static EditEventPersonalViewModel createEditEventPersonalViewModel(
            UserRoleResolver userRoleResolver,
            EventRepository eventRepository,
            ActionListUtils actionListUtils,
            ResourceHelper resourceHelper,
            ZoomRepository zoomRepository,
            EditePersonalEventRepository personalEventRepository,
            RteManager rteManager,
            TimeZoneConfigurationManager timeZoneConfigurationManager,
            SavedStateHandle handle) {

        return new EditEventPersonalViewModel(
                userRoleResolver,
                eventRepository,
                actionListUtils,
                resourceHelper,
                zoomRepository,
                personalEventRepository,
                rteManager,
                timeZoneConfigurationManager,
                handle
        );
    }

    /**
     * Forwards twelve arguments to HomeViewModel; it is the only factory in this class without a
     * SavedStateHandle, and the only one given CalendarRepository, NavigationController,
     * ApiManagerHolder or HomeRepositoryHolder.
     */
    public static HomeViewModel createHomeViewModel(
            HomeRepositoryHolder homeRepositoryHolder,
            CalendarRepository calendarRepository,
            AccountRepository accountRepository,
            ApiManagerHolder apiManagerHolder,
            NavigationController navigationController,
            IconsRepository iconsRepository,
            NativeComponentsRepository nativeComponentsRepository,
            SecurePrefs securePrefs,
            UserRoleResolver userRoleResolver,
            TimeZoneConfigurationManager timeZoneConfigurationManager,
            TimeZoneParser timeZoneParser,
            ResourceHelper resourceHelper) {

        return new HomeViewModel(
                homeRepositoryHolder,
                calendarRepository,
                accountRepository,
                apiManagerHolder,
                navigationController,
                iconsRepository,
                nativeComponentsRepository,
                securePrefs,
                userRoleResolver,
                timeZoneConfigurationManager,
                timeZoneParser,
                resourceHelper
        );
    }
}
