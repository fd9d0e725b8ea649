/*
 * Exposes KeyModule's CalendarViewModel key as a Dagger factory. The holder class creates one
 * shared instance when create is first called. provide rejects a null result from the module
 * method.
 */
package co.quarira.mobilemanagebac.calendar.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CalendarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
