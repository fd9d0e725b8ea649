/*
 * Metered-network constraint. Specs that require a METERED network are tracked, and they stay
 * constrained unless the network is both connected and metered.
 */
package app.work.constraints;

import android.content.Context;

import constraints.NetworkState;
import executor.TaskExecutor;
import model.WorkSpec;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.Logger;
import work.NetworkType;

public final class NetworkMeteredController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object t) {
        NetworkState state = (NetworkState) t;
        // Example: a connected unmetered network gives true, so a spec asking for METERED waits. A
        // disconnected network is constrained whatever its other flags are.
        return !state.connected || !state.metered;
    }
}
