package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root with two text views, primary and secondary.
 */
public final class FrameTextBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public FrameTextBinding(
        FrameLayout rootView,
        TextView primaryText,
        TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
