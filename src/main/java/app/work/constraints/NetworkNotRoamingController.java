/*
 * Not-roaming constraint. Specs that require NOT_ROAMING are tracked, and they stay constrained
 * unless the network is both connected and not roaming.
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

public final class NetworkNotRoamingController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object t) {
        NetworkState state = (NetworkState) t;
        // Example: a connected network that is roaming gives true, so the spec waits. A
        // disconnected network is constrained whatever its roaming flag is.
        return !state.connected || !state.notRoaming;
    }
}
