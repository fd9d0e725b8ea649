/*
 * Registers CalendarViewModel with Hilt's view model support. BindsModule adds the instance to a
 * map of ViewModels keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of keys.
 */
package co.quarira.mobilemanagebac.calendar.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.quarira.mobilemanagebac.calendar.viewmodel.CalendarViewModel")
    public abstract ViewModel binds(CalendarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly.
      return "co.quarira.mobilemanagebac.calendar.viewmodel.CalendarViewModel";
    }
  }
}
