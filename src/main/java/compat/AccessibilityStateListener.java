/*
 * Keeps the owner's copy of the enabled accessibility services in step with the system. When
 * accessibility is switched on, it refetches the list for every feedback type (mask -1); when it
 * is switched off, it stores the shared empty list instead.
 */
package compat;

import android.view.accessibility.AccessibilityManager;

import collections.EmptyListHolder;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final androidx.compose.ui.platform.d_2 owner;

    public AccessibilityStateListener(androidx.compose.ui.platform.d_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean enabled) {
        androidx.compose.ui.platform.d_2 owner = this.owner;
        owner.h = enabled ? owner.d.getEnabledAccessibilityServiceList(-1) : EmptyListHolder.INSTANCE;
    }
}
