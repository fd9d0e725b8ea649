/*
 * Deprecated single-method hook for applying configuration, taking and returning nothing.
 */
package app.module;

@Deprecated
public interface Configurable {
    void applyConfig();
}
