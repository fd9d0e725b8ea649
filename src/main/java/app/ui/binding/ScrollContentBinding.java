package app.ui.binding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import r8.a_2;

/**
 * Holds a content LinearLayout inside a NestedScrollView root.
 */
public final class ScrollContentBinding implements a_2 {
    public final NestedScrollView rootView;
    public final LinearLayout contentLayout;

    public ScrollContentBinding(NestedScrollView nestedScrollView, LinearLayout linearLayout) {
        this.rootView = nestedScrollView;
        this.contentLayout = linearLayout;
    }
}
