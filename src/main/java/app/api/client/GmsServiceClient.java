/*
 * Client that is both a ServiceConnection and an Api.Client and answers the capability queries
 * with fixed values. It needs neither an account nor sign-in, offers an empty feature array,
 * reports a minimum version of 0 and a null last-disconnect message, and returns an empty scope
 * set. setCallback and requestService ignore their arguments. Connecting, disconnecting, the state
 * queries, the two service-connection callbacks and getEndpointName never return normally, because
 * each ends by throwing a NullPointerException.
 */
package app.api.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import api.Api;
import common.AccountAccessor;
import common.BaseClient;
import common.Preconditions;
import connection.Feature;

public final class GmsServiceClient implements ServiceConnection, Api.Client {
    @Override
    public final void disconnectWithMessage(@RecentlyNonNull String str) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName componentName, @RecentlyNonNull IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName componentName) {
        throw null;
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    @RecentlyNonNull
    public final Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final int getMinimumVersion() {
        return 0;
    }

    @Override
    @RecentlyNullable
    public final String getLastDisconnectMessage() {
        return null;
    }

    /**
     * The callback is dropped, so nothing is ever notified through it by this client.
     */
    @Override
    public final void setCallback(@RecentlyNonNull ClientCallback clientCallback) {
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void disconnect() {
        throw null;
    }

    @Override
    @RecentlyNonNull
    public final String getEndpointName() {
        Preconditions.checkNotNull(null);
        throw null;
    }

    @Override
    public final void connect(@RecentlyNonNull BaseClient.ConnectionCallbacksImpl connectionCallbacksImpl) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void requestService(AccountAccessor accountAccessor, Set<Scope> set) {
    }

    @Override
    public final Set<Scope> getScopes() {
        // Collections.emptySet is immutable, so callers cannot add scopes to the returned set.
        return Collections.emptySet();
    }
}
