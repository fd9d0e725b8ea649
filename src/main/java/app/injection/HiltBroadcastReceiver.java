package app.injection;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.quarira.mobilemanagebac.TimeZoneReceiver;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base broadcast receiver that injects its fields on the first call to
 * {@link BroadcastReceiver#onReceive(Context, Intent)}.
 */
public abstract class HiltBroadcastReceiver extends BroadcastReceiver {
    /**
     * Volatile so the unsynchronized first check sees a write made inside the lock on another
     * thread.
     */
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked locking: the fast path skips the lock once injection has succeeded.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    if (application instanceof GeneratedComponentManager) {
                        ((TimeZoneReceiverInjector) ((GeneratedComponentManager) application).generatedComponent()).injectTimeZoneReceiver(
                                (TimeZoneReceiver) this);
                        // Set only after injection completes, so a throw above leaves it false and
                        // the next onReceive retries.
                        injected = true;
                    } else {
                        // Throws on every receive while the application is not a GeneratedComponentManager; nothing
                        // is injected in that case.
                        throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s", application.getClass()));
                    }
                }
            }
        }
    }
}
