/*
 * Network-connected constraint. Specs whose required network type is CONNECTED are tracked, and
 * they stay constrained unless the network state is both connected and validated.
 */
package app.work.constraints;

import android.content.Context;

import constraints.NetworkState;
import executor.TaskExecutor;
import model.WorkSpec;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.NetworkType;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(Object t) {
        NetworkState state = (NetworkState) t;
        // Example: a network that is connected but not validated gives true, so the specs stay
        // blocked.
        return !state.connected || !state.validated;
    }
}
