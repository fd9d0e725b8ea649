/*
 * Binds the activity_mbpdf_search_ui_item layout, rooted in a RelativeLayout, to its three child
 * views. Both inflate overloads end in bind, which looks up each id in turn and throws with the
 * first missing id's name instead of returning a partial object.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class ActivityMbpdfSearchUiItemBinding implements ViewBinding {
    public final TextView pageNumberTextView;
    public final ImageView pagePreviewImageView;
    public final TextView previewTextView;
    private final RelativeLayout rootView;

    private ActivityMbpdfSearchUiItemBinding(RelativeLayout rootView, TextView pageNumberTextView, ImageView pagePreviewImageView, TextView previewTextView) {
        this.rootView = rootView;
        this.pageNumberTextView = pageNumberTextView;
        this.pagePreviewImageView = pagePreviewImageView;
        this.previewTextView = previewTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMbpdfSearchUiItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true, viewGroup must be non-null. Inflating with a parent but attach set
     * to false lets the root take layout parameters for that parent while still returning the root
     * itself.
     */
    public static ActivityMbpdfSearchUiItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_mbpdf_search_ui_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityMbpdfSearchUiItemBinding bind(View view) {
        // i follows the lookups, so if only previewTextView is missing the message names
        // R.id.previewTextView.
        int i = R.id.pageNumberTextView;
        TextView pageNumberTextView = (TextView) view.findViewById(R.id.pageNumberTextView);
        if (pageNumberTextView != null) {
            i = R.id.pagePreviewImageView;
            ImageView pagePreviewImageView = (ImageView) view.findViewById(R.id.pagePreviewImageView);
            if (pagePreviewImageView != null) {
                i = R.id.previewTextView;
                TextView previewTextView = (TextView) view.findViewById(R.id.previewTextView);
                if (previewTextView != null) {
                    // The root must itself be a RelativeLayout, or this cast throws.
                    return new ActivityMbpdfSearchUiItemBinding((RelativeLayout) view, pageNumberTextView, pagePreviewImageView, previewTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
