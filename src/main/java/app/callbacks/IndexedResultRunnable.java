/*
 * Defers a track selection: run unpacks the Pair into an Integer and a MediaSource.MediaPeriodId
 * and passes them, with the stored index, to the owner's viewer controller.
 */
package app.callbacks;

import android.util.Pair;

import app.source.MediaSource;

public final class IndexedResultRunnable implements Runnable {
    public final TrackOwner.TrackListener owner;
    public final Pair result;
    public final int index;

    public IndexedResultRunnable(TrackOwner.TrackListener owner, Pair result, int index) {
        this.owner = owner;
        this.result = result;
        this.index = index;
    }

    @Override
    public void run() {
        owner.outer.viewerController.setTrackSelection((Integer) result.first, (MediaSource.MediaPeriodId) result.second, index);
    }
}
