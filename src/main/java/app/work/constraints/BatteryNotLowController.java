/*
 * Battery-not-low constraint. A work spec is tracked when it requires battery not low, and it
 * counts as constrained while the tracker's Boolean state is false.
 */
package app.work.constraints;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.BatteryNotLowTracker;
import trackers.Trackers;

public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).batteryNotLowTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstrained(Object t) {
        // A null state never reaches this method, because notifyCallback checks for null first.
        return !((Boolean) t).booleanValue();
    }
}
