/*
 * Binds a layout whose LinearLayout root wraps a progress indicator. bind requires a
 * progressIndicator child to be present, then builds the binding with the root passed as both
 * rootView and progressLayout. The two fields therefore refer to the same view, and hiding
 * progressLayout hides the whole root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout progressLayout;

    public ProgressBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.progressLayout = linearLayout2;
    }

    public static ProgressBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        if (((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressIndicator)) != null) {
            return new ProgressBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressIndicator)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
