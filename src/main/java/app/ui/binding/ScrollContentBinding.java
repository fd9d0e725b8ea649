/*
 * Holds a NestedScrollView root and a LinearLayout for content, both passed in by the caller.
 * There is no lookup method, and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final LinearLayout contentLayout;

    public ScrollContentBinding(NestedScrollView nestedScrollView, LinearLayout linearLayout) {
        this.rootView = nestedScrollView;
        this.contentLayout = linearLayout;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
