/*
 * Inflates the calendar filter item layout and pairs its ConstraintLayout root with a checkbox
 * holder, a show-all text and a title text. inflate looks up each child in turn and stops at the
 * first one missing. It either returns the binding or throws an exception naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.quarira.mobilemanagebac.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CalendarFilterItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final LinearLayout checkBoxHolder;

    public final TextView showAll;

    public final TextView title;

    public CalendarFilterItemBinding(
        ConstraintLayout rootView,
        LinearLayout checkBoxHolder,
        TextView showAll,
        TextView title) {
        this.rootView = rootView;
        this.checkBoxHolder = checkBoxHolder;
        this.showAll = showAll;
        this.title = title;
    }

    public static CalendarFilterItemBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach set to false, the root's own layout_ attributes are not
    // applied, so whoever adds the view supplies its layout params.
    View root = inflater.inflate(R.layout.calendar_filter_item, null, false);
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that was missing. A
    // complete set of lookups returns from inside the block and never reaches the throw.
    missingId: {
        id = R.id.llCheckBoxHolder;
        LinearLayout checkBoxHolder = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (checkBoxHolder == null) {
        break missingId;
    }

    id = R.id.tvShowAll;
    TextView showAll = (TextView) ViewBindings.findChildViewById(root, id);
    if (showAll == null) {
        break missingId;
    }

    id = R.id.tvTitle;
    TextView title = (TextView) ViewBindings.findChildViewById(root, id);
    if (title == null) {
        break missingId;
    }

    // The cast is unchecked, so a layout whose root is not a ConstraintLayout fails with
    // ClassCastException.
    return new CalendarFilterItemBinding((ConstraintLayout) root, checkBoxHolder, showAll, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
