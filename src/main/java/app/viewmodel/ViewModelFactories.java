/*
 * Static factory methods build three view models directly from their dependencies. Each passes its
 * arguments unchanged to the constructor, in the same order. Nothing is cached, so every call
 * returns a new instance. Every factory takes a SavedStateHandle, which the view model receives
 * as-is.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.overview.data.OverviewRepositoryProvider;
import app.portfolio.noteactions.NotificationActionMoreUseCase;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel;
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.viewModel.SearchSingleCategoryViewModel;
import co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel;

import discussion.repository.DiscussionRepository;

import globalsearch.GlobalSearchRepository;

import app.injection.ViewModelFactoryModule;

import mnn.MnnRepository;

import school.data.SchoolRepositoryProvider;

import secure.prefs.SecurePrefs;

public final class ViewModelFactories implements ViewModelFactoryModule {

    /**
     * Seven dependencies are forwarded by position; keep the argument order matched to the
     * constructor whenever either side changes.
     */
    public static CreateEditDiscussionViewModel createEditDiscussionViewModel(
            DiscussionRepository discussionRepository,
            SchoolRepositoryProvider schoolRepository,
            ResourceHelper resourceHelper,
            RteManager rteManager,
            UserRoleResolver userRoleResolver,
            OverviewRepositoryProvider overviewRepository,
            SavedStateHandle savedStateHandle) {
        return new CreateEditDiscussionViewModel(
                discussionRepository,
                schoolRepository,
                resourceHelper,
                rteManager,
                userRoleResolver,
                overviewRepository,
                savedStateHandle);
    }

    /**
     * Apart from the SavedStateHandle, only the search repository and the resource helper are
     * needed.
     */
    public static SearchSingleCategoryViewModel createSearchSingleCategoryViewModel(
            GlobalSearchRepository globalSearchRepository,
            ResourceHelper resourceHelper,
            SavedStateHandle savedStateHandle) {
        return new SearchSingleCategoryViewModel(
                globalSearchRepository,
                resourceHelper,
                savedStateHandle);
    }

    /**
     * Two parameters share the type NotificationActionMoreUseCase, so the compiler cannot catch
     * them being swapped: markReadUseCase and starUseCase must stay in the fourth and sixth
     * positions the constructor expects.
     */
    public static NotificationDetailedViewModel createNotificationDetailedViewModel(
            RteManager rteManager,
            SavedStateHandle savedStateHandle,
            SecurePrefs securePrefs,
            NotificationActionMoreUseCase markReadUseCase,
            MnnRepository mnnRepository,
            NotificationActionMoreUseCase starUseCase) {
        return new NotificationDetailedViewModel(
                rteManager,
                savedStateHandle,
                securePrefs,
                markReadUseCase,
                mnnRepository,
                starUseCase);
    }
}
