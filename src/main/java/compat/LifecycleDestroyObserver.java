/*
 * Lifecycle observer that releases its owner once the observed lifecycle reaches ON_DESTROY.
 */
package compat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDestroyObserver implements LifecycleEventObserver {
    public final Owner owner;

    public LifecycleDestroyObserver(Owner owner) {
        this.owner = owner;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only the destroy event triggers release; create, start, resume, pause and stop events
        // pass through without touching the owner.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.owner.release();
        }
    }
}
