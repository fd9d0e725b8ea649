package share;

import android.content.Context;

import contextlistener.ContextAvailableListener;

/**
 * Triggers injection of the share activity once a context becomes available.
 */
public final class ShareActivityContextListener implements ContextAvailableListener {

    public final ShareActivityBase owner;

    public ShareActivityContextListener(ShareActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeated notifications are harmless because inject returns early after the first run.
        this.owner.inject();
    }
}
