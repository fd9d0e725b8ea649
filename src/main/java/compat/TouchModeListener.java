/*
 * Touch-mode listener that publishes each change as a new InputModeValue in the owner's observable
 * state, using code 1 when the view tree enters touch mode and code 2 when it leaves.
 */
package compat;

import android.view.ViewTreeObserver;

import input.InputModeValue;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final androidx.compose.ui.platform.a_2 owner;

    public TouchModeListener(androidx.compose.ui.platform.a_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnTouchModeChangeListener
    public final void onTouchModeChanged(boolean isInTouchMode) {
        this.owner.J0.state.setValue(new InputModeValue(isInTouchMode ? 1 : 2));
    }
}
