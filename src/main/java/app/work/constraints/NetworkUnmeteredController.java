/*
 * Unmetered-network constraint. Tracked specs stay constrained unless the network is connected and
 * not metered.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import constraints.NetworkState;
import executor.TaskExecutor;
import model.WorkSpec;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import work.NetworkType;

public final class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(WorkSpec workSpec) {
        NetworkType type = workSpec.constraints.requiredNetworkType;
        if (type == NetworkType.UNMETERED) {
            return true;
        }
        // TEMPORARILY_UNMETERED specs are tracked here only on API 30 and above. On older versions
        // this controller ignores them.
        if (Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isConstrained(Object t) {
        NetworkState state = (NetworkState) t;
        // Example: connected and metered gives true, keeping the specs blocked. Connected and
        // unmetered gives false, which releases them.
        return !state.connected || state.metered;
    }
}
