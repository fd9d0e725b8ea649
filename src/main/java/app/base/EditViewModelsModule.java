/*
 * Static factories that build two view models by handing each received dependency straight to the
 * matching constructor. The class has no fields, so nothing is cached or shared between calls:
 * every call returns a new instance built from whatever the caller passes in. The order of the
 * calls does not matter.
 */
package app.base;

import androidx.lifecycle.SavedStateHandle;
import app.injection.ViewModelFactoryModule;

import co.quarira.mobilemanagebac.base.SuperViewModel;
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel;
import co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel.SelectCountryViewModel;

import app.config.TimeZoneConfigurationManager;
import app.event2.EventRepository;
import app.media.CountryCodeHelper;
import app.overview.data.OverviewRepositoryProvider;
import app.evderel.data.EditEvdeRelRepository;
import app.ui2.ResourceHelper;
import app.ui2.RteManager;
import app.ui2.UserRoleResolver;
import kotlinx.coroutines.CoroutineDispatcher;
import zoom.ZoomRepository;

public final class EditViewModelsModule implements ViewModelFactoryModule {
    /**
     * Takes no dependencies, so every call simply returns a fresh SuperViewModel.
     */
    public static SuperViewModel newSuperViewModel() {
        return new SuperViewModel();
    }

    /**
     * The argument order must match the EditEvdeRelViewModel constructor exactly, since every
     * argument is passed positionally.
     */
    public static EditEvdeRelViewModel newEditEvdeRelViewModel(UserRoleResolver userRoleResolver, EventRepository eventRepository, ResourceHelper resourceHelper, OverviewRepositoryProvider overviewRepositoryProvider, ZoomRepository zoomRepository, RteManager rteManager, EditEvdeRelRepository editEvdeRelRepository, TimeZoneConfigurationManager timeZoneConfigurationManager, SavedStateHandle stateHandle) {
        return new EditEvdeRelViewModel(userRoleResolver, eventRepository, resourceHelper, overviewRepositoryProvider, zoomRepository, rteManager, editEvdeRelRepository, timeZoneConfigurationManager, stateHandle);
    }

    /**
     * The CoroutineDispatcher is forwarded unchanged, and this factory supplies no default, so the
     * caller alone decides which dispatcher the view model receives.
     */
    public static SelectCountryViewModel newSelectCountryViewModel(CountryCodeHelper countryCodeHelper, SavedStateHandle stateHandle, CoroutineDispatcher dispatcher) {
        return new SelectCountryViewModel(countryCodeHelper, stateHandle, dispatcher);
    }
}
