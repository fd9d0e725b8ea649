/*
 * Result callback that ties one pending result to a PendingResultTracker. When onResult fires, it
 * deletes that result's entry from the tracker's pendingResults map, so cancelAll no longer
 * reaches completed work.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.PendingResult;

public final class PendingResultRemover implements PendingResult.ResultCallback {
    public final PendingResultTracker tracker;
    public final BasePendingResult pendingResult;

    public PendingResultRemover(PendingResultTracker pendingResultTracker, com.google.android.gms.common.api.internal.a_2 apiMethod) {
        this.tracker = pendingResultTracker;
        this.pendingResult = apiMethod;
    }

    @Override
    public final void onResult(Status status) {
        this.tracker.pendingResults.remove(this.pendingResult);
    }
}
