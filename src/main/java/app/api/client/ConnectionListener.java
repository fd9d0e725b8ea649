/*
 * Callback interface with a connected notice and an integer-carrying suspension notice.
 */
package app.api.client;

public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int i);
}
