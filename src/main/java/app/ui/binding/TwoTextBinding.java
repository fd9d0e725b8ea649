/*
 * Holds a primary and a secondary text under a ConstraintLayout root. The constructor takes the
 * primary text, then the secondary one. There is no bind or inflate method, so callers supply
 * views they already found, and getRoot returns the root.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
