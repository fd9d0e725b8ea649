/*
 * Declares the one method through which a component injects a TLActivity's dependencies.
 */
package co.quarira.mobilemanagebac.ui.activities;

public interface TLActivity_GeneratedInjector {
  void injectTLActivity(TLActivity tLActivity);
}
