/*
 * Holds a LinearLayout root together with a Toolbar and a FrameLayout content frame, all given to
 * the constructor. getRoot returns the LinearLayout, so callers get that type without a cast.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarFrameBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FrameLayout contentFrame;

    public final Toolbar toolbar;

    public ToolbarFrameBinding(
        LinearLayout rootView,
        FrameLayout contentFrame,
        Toolbar toolbar) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
