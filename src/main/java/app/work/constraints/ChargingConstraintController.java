/*
 * Charging constraint on the battery-charging tracker. Specs that require charging are tracked,
 * and they stay constrained while the tracker's Boolean state is false.
 */
package app.work.constraints;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.BatteryChargingTracker;
import trackers.Trackers;

public final class ChargingConstraintController extends ConstraintController {
    public ChargingConstraintController(Context context, TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).batteryChargingTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public final boolean isConstrained(Object t) {
        // Example: a state of false returns true, so every tracked spec is reported as blocked.
        return !((Boolean) t).booleanValue();
    }
}
