/*
 * Single-method contract for registering an ActivityResultListener to receive results.
 */
package co.quarira.rentenix;

public interface ResultListenerRegistry {

    void registerListener(ActivityResultListener listener);
}
