/*
 * Global-layout listener that forwards every layout pass of the observed view tree to the owner's
 * R method, keeping no state beyond the owner reference.
 */
package compat;

import android.view.ViewTreeObserver;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final androidx.compose.ui.platform.a_2 owner;

    public LayoutChangeListener(androidx.compose.ui.platform.a_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.owner.R();
    }
}
