/*
 * Callback interface that receives a non-null ConnectionResult through one method.
 */
package app.api.client;

import androidx.annotation.RecentlyNonNull;

import connection.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(@RecentlyNonNull ConnectionResult connectionResult);
}
