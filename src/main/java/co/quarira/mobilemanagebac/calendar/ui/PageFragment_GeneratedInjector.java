/*
 * Declares the method through which Hilt injects a PageFragment's dependencies.
 */
package co.quarira.mobilemanagebac.calendar.ui;

public interface PageFragment_GeneratedInjector {
  void injectPageFragment(PageFragment pageFragment);
}
