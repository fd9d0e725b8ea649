/*
 * Base for a remote operation that runs against an Api.Client and settles a TaskCompletionSource,
 * storing the features it requires and an auto-resolve flag.
 */
package app.api.client;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import api.Api;
import connection.Feature;
import tasks.TaskCompletionSource;

public abstract class RemoteCall<A, ResultT> {
    public final Feature[] features;
    public final boolean autoResolve;

    public abstract void execute(@RecentlyNonNull Api.Client client, @RecentlyNonNull TaskCompletionSource taskCompletionSource) throws RemoteException;

    public RemoteCall(@RecentlyNonNull Feature[] featureArr, boolean z) {
        this.features = featureArr;
        // Auto-resolve holds only when features is non-null: (null, true) yields false.
        this.autoResolve = featureArr != null && z;
    }

    public static final class RemoteCallBuilder<A, ResultT> {
        public androidx.lifecycle.h0_2 lifecycle;
    }
}
