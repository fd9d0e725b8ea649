/*
 * Context-available callback that makes its InjectableActivity inject itself. InjectableActivity
 * registers one in its constructor, and each callback calls injectActivity, whose flag lets only
 * the first call inject.
 */
package app.baseactivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityContextListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
