/*
 * Holds a ConstraintLayout root with a Toolbar and a back ImageButton, stored as public final
 * references. getRoot narrows its return type to ConstraintLayout, so callers need no cast.
 */
package app.ui.binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final Toolbar toolbar;

    public ToolbarLayoutBinding(
        ConstraintLayout rootView,
        ImageButton backButton,
        Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
