/*
 * Interface for adding a LifecycleCallback and for fetching the holder's current one.
 */
package app.api.client;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragmentHolder {
    void addLifecycleCallback(LifecycleCallback lifecycleCallback);

    LifecycleCallback getLifecycleFragment();
}
