package co.quarira.mobilemanagebac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of filter_sheet_header, the clear/apply header of a filter sheet; the root view and
 * container are the same ConstraintLayout instance.
 */
public final class FilterSheetHeaderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout container;

    private FilterSheetHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static FilterSheetHeaderBinding bind(@NonNull View rootView) {
        // There is no child lookup and no inflate method here, so the caller inflates the layout
        // itself. A root that is not a ConstraintLayout throws ClassCastException on this line.
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new FilterSheetHeaderBinding(root, root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
