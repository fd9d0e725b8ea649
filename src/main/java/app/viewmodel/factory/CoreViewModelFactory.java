/*
 * Static methods, one per view model, each pass their parameters unchanged and in the same order
 * to that view model's constructor. Nothing is cached, so every call yields a fresh instance. No
 * argument is checked here, so a null dependency reaches the constructor as it is.
 */
package app.viewmodel.factory;

import app.network.NativeComponentsRepository;

import androidx.lifecycle.SavedStateHandle;

import app.config.TimeZoneConfigurationManager;
import app.injection.ViewModelFactoryModule;
import app.ui2.UserRoleResolver;
import calendar.CalendarRepository;
import co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel;
import co.quarira.mobilemanagebac.external.activities.scan.ScanViewModel;
import co.quarira.mobilemanagebac.login.viewModel.LoginActivityViewModel;
import menu.repository.IconsRepository;
import secure.prefs.SecurePrefs;

public final class CoreViewModelFactory implements ViewModelFactoryModule {

    /**
     * Seven dependencies of distinct types. The saved-state handle comes first here, unlike the
     * factories that take it last.
     */
    public static CalendarViewModel createCalendarViewModel(SavedStateHandle savedStateHandle, NativeComponentsRepository nativeComponentsRepository, UserRoleResolver userRoleResolver, IconsRepository iconsRepository, SecurePrefs securePrefs, CalendarRepository calendarRepository, TimeZoneConfigurationManager timeZoneConfigurationManager) {
        return new CalendarViewModel(savedStateHandle, nativeComponentsRepository, userRoleResolver, iconsRepository, securePrefs, calendarRepository, timeZoneConfigurationManager);
    }

    public static ScanViewModel createScanViewModel(SecurePrefs securePrefs) {
        return new ScanViewModel(securePrefs);
    }

    /**
     * Like the scan factory above, it depends only on the secure preferences and takes no
     * saved-state handle.
     */
    public static LoginActivityViewModel createLoginActivityViewModel(SecurePrefs securePrefs) {
        return new LoginActivityViewModel(securePrefs);
    }
}
