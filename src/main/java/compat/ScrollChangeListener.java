/*
 * Scroll listener that forwards every scroll change in the observed view tree to the owner's R
 * method, the same call LayoutChangeListener makes on each layout pass.
 */
package compat;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final androidx.compose.ui.platform.a_2 owner;

    public ScrollChangeListener(androidx.compose.ui.platform.a_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        this.owner.R();
    }
}
