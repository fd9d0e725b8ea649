/*
 * Builds each of five view models by passing every argument straight to its constructor in the
 * same order, with no checks, defaults or conversions, so a null argument reaches the constructor
 * unchanged. The class keeps no state and every member is static, so the methods can be called in
 * any order. The parameter list is the whole contract with callers and must follow the matching
 * constructor whenever that constructor changes.
 */
package app.event;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network.NativeComponentsRepository;
import app.network.ResourceActionsRepository;

import androidx.lifecycle.SavedStateHandle;

import app.ui2.NativeUrlRouter;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;

import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivityViewModel;
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddViewModel;
import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel;
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel;
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel;
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager;

import app.fenterio.FenteRioRepository;


import app.overview.data.OverviewRepositoryProvider;
import app.pdf.annotation.AnnotationRepository;
import app.data.resource.UnitResourceRepository;
import app.results.ResultApi;
import app.quickadd.QuickAddRepository;
import app.submission2.DocumentPreviewRepository;
import app.renvotec.repository.MeldeNiaRepository;
import menu.repository.UnionMenuRepository;
import menu.repository.IconsRepository;
import secure.prefs.SecurePrefs;
import app.injection.ViewModelFactoryModule;

/**
 * All members are static methods, so none of them overrides an instance method of
 * ViewModelFactoryModule.
 */
public final class ViewModelFactories implements ViewModelFactoryModule {
    /**
     * The dispatcher is one CoroutineDispatcher, passed as is under the name dispatcherProvider,
     * and the saved state handle comes last.
     */
    public static QuickAddViewModel createQuickAddViewModel(QuickAddRepository quickAddRepository, UserRoleResolver userRoleResolver, IconsRepository iconsRepository, NativeComponentsRepository nativeComponentsRepository, CoroutineDispatcher dispatcherProvider, SavedStateHandle stateHandle) {
        return new QuickAddViewModel(quickAddRepository, userRoleResolver, iconsRepository, nativeComponentsRepository, dispatcherProvider, stateHandle);
    }

    /**
     * Here the saved state handle is the fourth argument, between the preferences and the
     * components repository, and the call must keep the constructor's exact order.
     */
    public static GroupRosterViewModel createGroupRosterViewModel(ResultApi resultApi, UserRoleResolver userRoleResolver, SecurePrefs securePrefs, SavedStateHandle stateHandle, NativeComponentsRepository nativeComponentsRepository, IconsRepository iconsRepository) {
        return new GroupRosterViewModel(resultApi, userRoleResolver, securePrefs, stateHandle, nativeComponentsRepository, iconsRepository);
    }

    /**
     * Takes eleven dependencies, the most of any factory here, and passes them on unchanged with
     * the saved state handle last.
     */
    public static MeldeNiaPagerViewModel createMeldeNiaPagerViewModel(MeldeNiaRepository meldeNiaRepository, FenteRioRepository fenteRioRepository, UnitResourceRepository unitResourceRepository, ResourceActionsRepository resourceActionsRepository, IconsRepository iconsRepository, DocumentPreviewRepository documentPreviewRepository, ResourceHelper resourceHelper, RteManager rteManager, UserRoleResolver userRoleResolver, NativeComponentsRepository nativeComponentsRepository, SavedStateHandle stateHandle) {
        return new MeldeNiaPagerViewModel(meldeNiaRepository, fenteRioRepository, unitResourceRepository, resourceActionsRepository, iconsRepository, documentPreviewRepository, resourceHelper, rteManager, userRoleResolver, nativeComponentsRepository, stateHandle);
    }

    /**
     * This is the only factory here without a SavedStateHandle parameter, and it passes its three
     * dependencies through.
     */
    public static MBInstantPDFActivityViewModel createMBInstantPDFActivityViewModel(RentenixManager rentenixManager, AnnotationRepository annotationRepository, NativeUrlRouter nativeUrlRouter) {
        return new MBInstantPDFActivityViewModel(rentenixManager, annotationRepository, nativeUrlRouter);
    }

    /**
     * Places the saved state handle third, ahead of the resource helper and the overview
     * repository provider.
     */
    public static SelmeRioViewModel createSelmeRioViewModel(UnionMenuRepository unionMenuRepository, UserRoleResolver userRoleResolver, SavedStateHandle stateHandle, ResourceHelper resourceHelper, OverviewRepositoryProvider overviewRepositoryProvider) {
        return new SelmeRioViewModel(unionMenuRepository, userRoleResolver, stateHandle, resourceHelper, overviewRepositoryProvider);
    }
}
