/*
 * Lets listeners be added to and removed from a source of activity results.
 */
package co.quarira.rentenix;

public interface ActivityResultListenerRegistry {

    void registerActivityResultListener(ActivityResultListener listener);
    void unregisterActivityResultListener(ActivityResultListener listener);

}
