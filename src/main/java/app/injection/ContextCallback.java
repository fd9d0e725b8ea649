package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs injection on the activity as soon as a Context is available; the context itself is not
 * used.
 */
public final class ContextCallback implements OnContextAvailableListener {

    public final InjectableActivity target;

    public ContextCallback(InjectableActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        target.injectActivity();
    }
}
