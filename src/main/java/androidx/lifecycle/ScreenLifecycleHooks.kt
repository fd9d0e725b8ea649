/*
 * Gives view models optional resume and reload calls; extending LifecycleObserver lets an
 * implementation be registered with a Lifecycle.
 */
package androidx.lifecycle

/**
 * Hooks a screen calls on its view model when it resumes and when it asks for a reload. Each does
 * nothing unless the view model overrides it.
 */
interface ScreenLifecycleHooks : LifecycleObserver {

    fun onResume() {}

    fun reload() {}
}
