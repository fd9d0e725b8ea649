package app.baseactivity;

import android.content.Context;

/**
 * Runs injection when the activity's context becomes available, which is before onCreate.
 */
public final class ActivityContextListener implements g.b_2 {
    public final InjectableActivity activity;

    public ActivityContextListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void a(Context context) {
        this.activity.injectActivity();
    }
}
