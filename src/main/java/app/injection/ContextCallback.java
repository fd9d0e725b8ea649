package app.injection;

import android.content.Context;

import g.OnContextAvailableListener;

/**
 * Runs injection on the RolesManager as soon as a Context is available; the context itself is not
 * used.
 */
public final class ContextCallback implements OnContextAvailableListener {

    public final RolesManager target;

    public ContextCallback(RolesManager rolesManager) {
        this.target = rolesManager;
    }

    @Override // g.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        target.inject();
    }
}
