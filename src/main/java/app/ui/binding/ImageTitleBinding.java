/*
 * Holds an image with a primary and a secondary text under a ConstraintLayout root. The
 * constructor takes the primary text before the secondary one. There is no lookup method, so
 * callers pass views they already found, and getRoot returns the given root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ImageTitleBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
