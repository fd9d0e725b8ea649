/*
 * Records outstanding pending results and task completion sources, each mapped to a flag, and
 * cancels them in bulk. Both maps are synchronized maps with weak keys, so an entry disappears
 * once its key is otherwise unreachable. cancelAll copies each map while holding its lock. Outside
 * the locks it then handles every entry when z is true, and otherwise only the entries flagged
 * true.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import api.ApiStatus;
import tasks.TaskCompletionSource;

public final class PendingResultTracker {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean z, Status status) {
        HashMap hashMap;
        synchronized (this.pendingResults) {
            // The copy lets the removers triggered below delete entries from the live map without
            // a ConcurrentModificationException during iteration.
            hashMap = new HashMap(this.pendingResults);
        }
        HashMap hashMap2;
        synchronized (this.pendingTasks) {
            hashMap2 = new HashMap(this.pendingTasks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            // Example: with z false, a task stored with flag false keeps running, while one stored
            // with true receives the status wrapped in an ApiStatus exception.
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).setException(new ApiStatus(status));
            }
        }
    }
}
