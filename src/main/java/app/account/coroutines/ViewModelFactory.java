/*
 * Builds nine view models through static factory methods; each passes its arguments unchanged,
 * position for position, to a single constructor and keeps no state between calls, so the methods
 * can be called in any order. Nothing is validated, so a null argument reaches the view model as
 * given. Where a SavedStateHandle is taken its position varies, first in some methods, last or in
 * the middle in others, so the parameter list and the constructor call must be edited together
 * whenever one changes. Only createMeldeNiaListViewModel receives an Android Context.
 */
package app.account.coroutines;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.account.AccountRepository;
import app.meldarex.MeldaRexRepository;
import files.FileTypeManager;
import app.config.TimeZoneConfigurationManager;
import app.data.resource.UnitResourceRepository;
import app.fenterio.FenteRioRepository;
import app.network.NativeComponentsRepository;
import app.network.ResourceActionsRepository;
import app.overview.data.OverviewRepositoryProvider;
import app.renvotec.repository.MeldeNiaRepository;
import app.submission2.DocumentPreviewRepository;
import app.submission2.SubmissionRepository;
import app.submission3.SubmissionUploadManager;
import app.ui2.ResourceHelper;
import app.ui2.RolesPreferences;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;
import auth.EndpointConfig;
import app.injection.ViewModelFactoryModule;
import menu.repository.IconsRepository;
import menu.repository.UnionMenuRepository;
import preferences.SharedPreferencesHolder;
import secure.prefs.SecurePrefs;
import lorvodex.data.LorvoDexRepository;

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel;
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewModel;
import co.quarira.mobilemanagebac.login.data.AuthRepository;
import co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel.NoteDetailsViewModel;
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager;
import co.quarira.mobilemanagebac.quickadd.guidance.viewModel.GuidanceViewModel;
import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel;
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel;
import co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel;
import co.quarira.mobilemanagebac.allaLio.viewModel.AllaLioViewModel;
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager;
import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectViewModel;

public final class ViewModelFactory implements ViewModelFactoryModule {

    /**
     * Forwards nine arguments, SavedStateHandle first, to AccountViewModel; it is the only factory
     * here taking EndpointConfig, RentenixManager or SharedPreferencesHolder.
     */
    public static AccountViewModel createAccountViewModel(
            SavedStateHandle handle,
            AccountRepository accountRepository,
            EndpointConfig endpointConfig,
            SecurePrefs securePrefs,
            TimeZoneConfigurationManager timeZoneConfigurationManager,
            SubmissionUploadManager submissionUploadManager,
            RentenixManager rentenixManager,
            UserRoleResolver userRoleResolver,
            SharedPreferencesHolder sharedPreferencesHolder) {

        return new AccountViewModel(
                handle,
                accountRepository,
                endpointConfig,
                securePrefs,
                timeZoneConfigurationManager,
                submissionUploadManager,
                rentenixManager,
                userRoleResolver,
                sharedPreferencesHolder
        );
    }

    /**
     * Forwards only the AuthRepository to NorvaRenViewModel; no SavedStateHandle is passed.
     */
    public static NorvaRenViewModel createNorvaRenViewModel(
            AuthRepository authRepository) {

        return new NorvaRenViewModel(authRepository);
    }

    /**
     * Forwards the handle as the sole constructor argument; createMultiSelectViewModel has the
     * same shape.
     */
    public static NoteDetailsViewModel createNoteDetailsViewModel(SavedStateHandle handle) {
        return new NoteDetailsViewModel(handle);
    }

    /**
     * Forwards three arguments to GuidanceViewModel, with the SavedStateHandle last after the
     * GuidanceManager and RteManager.
     */
    public static GuidanceViewModel createGuidanceViewModel(
            GuidanceManager guidanceManager,
            RteManager rteManager,
            SavedStateHandle handle) {

        return new GuidanceViewModel(guidanceManager, rteManager, handle);
    }

    /**
     * Forwards six arguments to MeldaRexViewModel; the SavedStateHandle sits fourth, between the
     * user role resolver and the native components repository.
     */
    public static MeldaRexViewModel createMeldaRexViewModel(
            MeldaRexRepository meldaRexRepository,
            SecurePrefs securePrefs,
            UserRoleResolver userRoleResolver,
            SavedStateHandle handle,
            NativeComponentsRepository nativeComponentsRepository,
            IconsRepository iconsRepository) {

        return new MeldaRexViewModel(
                meldaRexRepository,
                securePrefs,
                userRoleResolver,
                handle,
                nativeComponentsRepository,
                iconsRepository
        );
    }

    /**
     * Forwards sixteen arguments to MeldeNiaListViewModel, the longest list in this class, with
     * Context tenth and SavedStateHandle last; the MeldeNiaRepository arrives through the
     * parameter named streamRepository.
     */
    public static MeldeNiaListViewModel createMeldeNiaListViewModel(
            FenteRioRepository fenteRioRepository,
            MeldeNiaRepository streamRepository,
            UnionMenuRepository unionMenuRepository,
            OverviewRepositoryProvider overviewRepositoryProvider,
            LorvoDexRepository lorvoDexRepository,
            UserRoleResolver userRoleResolver,
            IconsRepository iconsRepository,
            RolesPreferences rolesPreferences,
            ResourceHelper resourceHelper,
            Context context,
            UnitResourceRepository unitResourceRepository,
            ResourceActionsRepository resourceActionsRepository,
            NativeComponentsRepository nativeComponentsRepository,
            DocumentPreviewRepository documentPreviewRepository,
            RteManager rteManager,
            SavedStateHandle handle) {

        return new MeldeNiaListViewModel(
                fenteRioRepository,
                streamRepository,
                unionMenuRepository,
                overviewRepositoryProvider,
                lorvoDexRepository,
                userRoleResolver,
                iconsRepository,
                rolesPreferences,
                resourceHelper,
                context,
                unitResourceRepository,
                resourceActionsRepository,
                nativeComponentsRepository,
                documentPreviewRepository,
                rteManager,
                handle
        );
    }

    /**
     * Forwards six arguments to SubmissionViewModel with the SavedStateHandle first, then the
     * submission, document preview and upload dependencies, the resource helper and the file type
     * manager.
     */
    public static SubmissionViewModel createSubmissionViewModel(
            SavedStateHandle handle,
            SubmissionRepository submissionRepository,
            DocumentPreviewRepository documentPreviewRepository,
            SubmissionUploadManager submissionUploadManager,
            ResourceHelper resourceHelper,
            FileTypeManager fileTypeManager) {

        return new SubmissionViewModel(
                handle,
                submissionRepository,
                documentPreviewRepository,
                submissionUploadManager,
                resourceHelper,
                fileTypeManager
        );
    }

    /**
     * Forwards secure preferences and the SavedStateHandle, in that order, to AllaLioViewModel.
     */
    public static AllaLioViewModel createAllaLioViewModel(
            SecurePrefs securePrefs,
            SavedStateHandle handle) {

        return new AllaLioViewModel(securePrefs, handle);
    }

    /**
     * Same single-argument shape as createNoteDetailsViewModel.
     */
    public static MultiSelectViewModel createMultiSelectViewModel(SavedStateHandle handle) {
        return new MultiSelectViewModel(handle);
    }
}
