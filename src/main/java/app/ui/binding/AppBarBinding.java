package app.ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the toolbar and the root layout.
 */
public final class AppBarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Toolbar toolbar;

    // The root layout is kept for getRoot().
    public AppBarBinding(ConstraintLayout constraintLayout, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
