/*
 * Messaging-service base that creates its service component manager lazily and injects the
 * FcmService subclass once, before the base onCreate runs. generatedComponent may be reached from
 * more than one thread, so the manager is created under a lock.
 */
package app.injection;

import co.quarira.mobilemanagebac.FcmService;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;



public abstract class ComponentMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {

    /**
     * volatile, so a thread that sees a non-null value also sees a fully constructed manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two threads racing past the outer check cannot
                // both create a manager.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag limits injection to one call. The cast requires this object to be an
        // FcmService.
        if (!injected) {
            injected = true;
            ((FcmServiceInjection) generatedComponent()).inject((FcmService) this);
        }
        super.onCreate();
    }
}
