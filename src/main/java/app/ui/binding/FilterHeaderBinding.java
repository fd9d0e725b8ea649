/*
 * Binds a filter header view. It finds an included header view and binds it as a
 * FilterSheetBinding, then finds the llFilter LinearLayout and wraps both with the root. bind
 * throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import co.quarira.mobilemanagebac.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FilterHeaderBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FilterSheetBinding header;

    public final LinearLayout filterLayout;

    public final LinearLayout bodyLayout;

    public FilterHeaderBinding(
        LinearLayout rootView,
        FilterSheetBinding header,
        LinearLayout filterLayout,
        LinearLayout bodyLayout) {
        this.rootView = rootView;
        this.header = header;
        this.filterLayout = filterLayout;
        this.bodyLayout = bodyLayout;
    }

    public static FilterHeaderBinding bind(View rootView) {
    int id;
    missingId: {
        id = R.id.header;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) {
        break missingId;
    }
    // Runs only once headerView is known to exist. Anything this nested bind throws propagates
    // directly, before llFilter is checked.
    FilterSheetBinding header = FilterSheetBinding.bind(headerView);

    id = R.id.llFilter;
    LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (filterLayout == null) {
        break missingId;
    }

    // the root layout also serves as the body layout
    LinearLayout root = (LinearLayout) rootView;
    // rootView and bodyLayout are the same object, so any change made through either reference
    // affects the one layout.
    return new FilterHeaderBinding(root, header, filterLayout, root);
    }
    // Reached only after a break; id then names the header or the llFilter view, whichever was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
