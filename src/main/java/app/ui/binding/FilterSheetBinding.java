/*
 * One class serves two layouts. The first is a filter sheet with apply and clear buttons, a
 * divider and a top notch; the second is a row with an icon, a nested LinearLayout, a radio button
 * and a label. Both constructors fill the same five loosely typed fields, so what a field holds
 * depends on which constructor built the binding. Only the sheet layout has a bind method.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class FilterSheetBinding implements ViewBinding {
    /**
     * Holds the apply button for the sheet, or the label for the row.
     */
    public final TextView textView;
    public final ViewGroup rootView;
    /**
     * Holds the clear button for the sheet, or the icon ImageView for the row; callers must cast
     * to use type-specific methods.
     */
    public final View secondaryView;
    /**
     * Holds the divider for the sheet, or the inner LinearLayout for the row.
     */
    public final View dividerView;
    /**
     * Holds the top notch for the sheet, or the radio button for the row, so reading the checked
     * state needs a cast to MaterialRadioButton.
     */
    public final View accessoryView;

    public FilterSheetBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, View view, View view2) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.secondaryView = textView2;
        this.dividerView = view;
        this.accessoryView = view2;
    }

    /**
     * Casts view to ConstraintLayout, so it fits only the sheet layout; the id of each lookup is
     * kept in i so the exception names the first missing child.
     */
    public static FilterSheetBinding bind(View view) {
        int i = R.id.btnApply;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnApply);
        if (textView != null) {
            i = R.id.btnClear;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.btnClear);
            if (textView2 != null) {
                i = R.id.divider;
                View findViewById = ViewBindings.findChildViewById(view, R.id.divider);
                if (findViewById != null) {
                    i = R.id.vTopNotch;
                    View findViewById2 = ViewBindings.findChildViewById(view, R.id.vTopNotch);
                    if (findViewById2 != null) {
                        return new FilterSheetBinding((ConstraintLayout) view, textView, textView2, findViewById, findViewById2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    // Binding for a second layout that shares this class: a row with an icon and a radio button.
    public FilterSheetBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, MaterialRadioButton materialRadioButton, TextView textView) {
        this.rootView = linearLayout;
        this.secondaryView = imageView;
        this.dividerView = linearLayout2;
        this.accessoryView = materialRadioButton;
        this.textView = textView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
