package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import co.quarira.mobilemanagebac.external.activities.scan.ui.CheckableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a scan item: a checkable icon and its label inside a FrameLayout root.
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
}
