/*
 * Feature call keyed by a ListenerKey that looks the key up in the record's listeners map. When no
 * listener is stored under the key, it reports a null feature array and no auto-resolve. When
 * executed, it removes the key and completes its task with false. Tracking does nothing, so this
 * call never enters a PendingResultTracker.
 */
package app.api.client;

import android.os.RemoteException;

import connection.Feature;
import tasks.TaskCompletionSource;

public final class FeatureAvailabilityCall extends SingleFeatureCall<Boolean> {
    public final ListenerKey<?> listenerKey;

    public FeatureAvailabilityCall(ListenerKey<?> listenerKey, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(taskCompletionSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final Feature[] getFeatures(ApiManager.ClientRecord<?> clientRecord) {
        Stub stub = (Stub) clientRecord.listeners.get(this.listenerKey);
        if (stub != null) {
            // a registered listener cannot be handled here
            throw null;
        }
        return null;
    }

    @Override
    public final boolean allowsAutoResolve(ApiManager.ClientRecord<?> clientRecord) {
        Stub stub = (Stub) clientRecord.listeners.get(this.listenerKey);
        if (stub != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void executeCall(ApiManager.ClientRecord<?> clientRecord) throws RemoteException {
        // The entry is removed rather than read, so a later lookup with the same key finds
        // nothing.
        Stub stub = (Stub) clientRecord.listeners.remove(this.listenerKey);
        if (stub != null) {
            throw null;
        }
        completionSource.trySetResult(Boolean.valueOf(false));
    }

    @Override
    public final void setTracked(PendingResultTracker pendingResultTracker, boolean z) {
    }
}
