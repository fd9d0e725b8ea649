/*
 * Holds a Toolbar under a ConstraintLayout root, both supplied by the caller. With no bind method,
 * nothing checks that the toolbar sits inside that root.
 */
package app.ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    public ToolbarBinding(ConstraintLayout constraintLayout, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
