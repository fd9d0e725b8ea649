/*
 * Inflates a frame holding a primary and a secondary text and optionally adds it to a parent. It
 * then finds both texts and returns them wrapped in a FrameTextBinding, or throws an exception
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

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

    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params generated for it; attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.frame_text, parent, false);
        // When attachToParent is true, parent must be non-null. The view is added before the child
        // lookups, so it is already inside parent if a lookup then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.primaryText;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(root, id);
        if (primaryText != null) {
            id = R.id.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, id);
            if (secondaryText != null) {
                return new FrameTextBinding((FrameLayout) root, primaryText, secondaryText);
            }
        }
        // id still holds primaryText's ID if the first lookup failed, or secondaryText's if only
        // the second did.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
