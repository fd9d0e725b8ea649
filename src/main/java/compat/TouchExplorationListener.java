/*
 * Touch-exploration listener that refetches the owner's list of enabled accessibility services on
 * every change.
 */
package compat;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final androidx.compose.ui.platform.d_2 owner;

    public TouchExplorationListener(androidx.compose.ui.platform.d_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        androidx.compose.ui.platform.d_2 owner = this.owner;
        // Unlike AccessibilityStateListener, this requeries the list on both on and off
        // transitions; the mask -1 covers every feedback type.
        owner.h = owner.d.getEnabledAccessibilityServiceList(-1);
    }
}
