package androidx.lifecycle

/**
 * Lifecycle observer whose callbacks all have empty default implementations.
 */
public interface LifecycleCallbacks : LifecycleObserver {
    /**
     * Every callback defaults to a no-op, so implementers override only the events they need.
     */
    public fun onCreate(owner: LifecycleOwner) {
        // No-op
    }

    public fun onStart(owner: LifecycleOwner) {
        // No-op
    }

    public fun onResume(owner: LifecycleOwner) {
        // No-op
    }

    public fun onPause(owner: LifecycleOwner) {
        // No-op
    }

    public fun onStop(owner: LifecycleOwner) {
        // No-op
    }

    public fun onDestroy(owner: LifecycleOwner) {
        // No-op
    }
}
