/*
 * Registers PageViewModel with Hilt's view model support. BindsModule adds the instance to a
 * ViewModel map under its fully qualified class name, and KeyModule adds the same name to a set of
 * keys.
 */
package co.quarira.mobilemanagebac.calendar.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PageViewModel_HiltModules {
  private PageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.quarira.mobilemanagebac.calendar.viewmodel.PageViewModel")
    public abstract ViewModel binds(PageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly.
      return "co.quarira.mobilemanagebac.calendar.viewmodel.PageViewModel";
    }
  }
}
