package app.baseactivity;

import android.os.Bundle;

import androidx.lifecycle.i1_2;
import m00.a_2;
import m00.g_2;
import p00.b_2;

/**
 * Activity that lazily builds its component manager and injects itself once its context is ready.
 */
public abstract class InjectableActivity extends androidx.appcompat.app.e_2 implements b_2 {
    public g_2 savedStateHandleHolder;
    public volatile a_2 componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected;

    public InjectableActivity() {
        this.injected = false;
        // Registered in the constructor so injection happens before any subclass onCreate code
        // reads injected fields.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object b() {
        // Double-checked locking; the volatile field keeps a second thread from seeing a
        // half-built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final i1_2.b_2 getDefaultViewModelProviderFactory() {
        return l00.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectActivity() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ActivityInjector) b()).injectActivity((BaseActivity) this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The saved-state holder is set up only when the application also provides a component.
        if (getApplication() instanceof b_2) {
            if (this.componentManager == null) {
                synchronized (this.componentLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new a_2(this);
                    }
                }
            }
            g_2 holder = this.componentManager.c();
            this.savedStateHandleHolder = holder;
            if (holder.a()) {
                // Gives the holder the creation extras only when the holder's check passes.
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        g_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Cleared on destroy so the holder keeps no extras from this activity.
            holder.a = null;
        }
    }
}
