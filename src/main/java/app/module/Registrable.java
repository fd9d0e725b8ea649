/*
 * Deprecated single-method hook for registration, taking and returning nothing.
 */
package app.module;

@Deprecated
public interface Registrable {
  void register();
}
