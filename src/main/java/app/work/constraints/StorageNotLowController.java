/*
 * Storage-not-low constraint. Specs that require storage not low are tracked, and they stay
 * constrained while the tracker's Boolean state is false.
 */
package app.work.constraints;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.StorageNotLowTracker;
import trackers.Trackers;

public final class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstrained(Object t) {
        Boolean itemValue = (Boolean) t;
        // A null value is never passed here, because notifyCallback checks for null before calling
        // this method.
        return !itemValue.booleanValue();
    }
}
