/*
 * Creates scan item bindings in two ways. inflate builds the layout, may add it to a parent, then
 * hands it to bind. bind looks up the checkable icon and the label and throws an exception naming
 * whichever is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import co.quarira.mobilemanagebac.external.activities.scan.ui.CheckableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Holds the views of a scan item (R.layout.scan_item): a checkable icon and its label inside a
 * FrameLayout root.
 */
public final class ScanItemBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final CheckableImageView checkIcon;

    public final AppCompatTextView label;

    public ScanItemBinding(
        FrameLayout rootView,
        CheckableImageView checkIcon,
        AppCompatTextView label) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ScanItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent to build the root's layout params;
        // the addView below does the actual attaching.
        View root = inflater.inflate(R.layout.scan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookup happens after attaching, so a failed bind leaves the root already added to
        // parent.
        return bind(root);
    }

    public static ScanItemBinding bind(View rootView) {
        int id = R.id.checkIcon;
        // The generic return type is inferred as CheckableImageView, so a view of another type
        // under this ID fails here with ClassCastException.
        CheckableImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
        if (checkIcon != null) {
            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new ScanItemBinding((FrameLayout) rootView, checkIcon, label);
            }
        }
        // id holds checkIcon's ID if the first lookup failed, or label's if only the second did.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
