/*
 * Callback interface with a single no-argument readiness method.
 */
package app.api.client;

public interface ReadyListener {
    void onReady();
}
