package app.ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import r8.a_2;

/**
 * Holds a toolbar under a ConstraintLayout root.
 */
public final class ToolbarBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    public ToolbarBinding(ConstraintLayout constraintLayout, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.toolbar = toolbar;
    }
}
