/*
 * Binds an empty-state layout made of an image, a title and a message under a LinearLayout root.
 * bind finds the three children in the order image, message, title and throws, naming the first
 * one missing. The constructor can also be called directly with views that were already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivEmptyImage;
    public final TextView tvEmptyMessage;
    public final TextView tvEmptyTitle;

    /**
     * Mind the argument order: the message comes before the title, so passing the title first
     * would swap the two texts.
     */
    public EmptyStateBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.ivEmptyImage = imageView;
        this.tvEmptyMessage = textView;
        this.tvEmptyTitle = textView2;
    }

    public static EmptyStateBinding bind(View view) {
        int i = R.id.ivEmptyImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivEmptyImage);
        if (imageView != null) {
            i = R.id.tvEmptyMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmptyMessage);
            if (textView != null) {
                i = R.id.tvEmptyTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmptyTitle);
                if (textView2 != null) {
                    return new EmptyStateBinding((LinearLayout) view, imageView, textView, textView2);
                }
            }
        }
        // i holds the id of the lookup that failed, because it is set just before each lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
