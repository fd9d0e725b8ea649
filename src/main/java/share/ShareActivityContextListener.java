/*
 * Forwards the context-available callback to its owning ShareActivityBase, whose inject does the
 * work; the context argument is unused.
 */
package share;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShareActivityContextListener implements OnContextAvailableListener {

    public final ShareActivityBase owner;

    public ShareActivityContextListener(ShareActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
