/*
 * Declares the method through which Hilt injects a FilterFragment's dependencies.
 */
package co.quarira.mobilemanagebac.calendar.ui;

public interface FilterFragment_GeneratedInjector {
  void injectFilterFragment(FilterFragment filterFragment);
}
