/*
 * Registers EventViewModel with Dagger under its full class name. BindsModule puts it into a map
 * of ViewModel, and KeyModule adds the same name to a string set.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventViewModel_HiltModules {
  private EventViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.quarira.mobilemanagebac.calendar_event.ui.forms.EventViewModel")
    public abstract ViewModel binds(EventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey above character for character, because this set entry and
      // that map entry refer to the same class.
      return "co.quarira.mobilemanagebac.calendar_event.ui.forms.EventViewModel";
    }
  }
}
