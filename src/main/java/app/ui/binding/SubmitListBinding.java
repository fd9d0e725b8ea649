/*
 * Binds a submission list screen from an inflated view. It finds a submit button, an add icon, an
 * included opening-date card, a RecyclerView and a locked-state text, in that order, and wraps
 * them with the LinearLayout root. The first absent child stops the search and is named in the
 * thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SubmitListBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, whose return type keeps it typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;


    public final MaterialButton submitButton;

    public final ImageView addIcon;

    public final OpeningCardBinding openingDate;

    public final RecyclerView recyclerView;

    public final TextView lockedText;

    public SubmitListBinding(
        LinearLayout rootView,
        MaterialButton submitButton,
        ImageView addIcon,
        OpeningCardBinding openingDate,
        RecyclerView recyclerView,
        TextView lockedText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.addIcon = addIcon;
        this.openingDate = openingDate;
        this.recyclerView = recyclerView;
        this.lockedText = lockedText;
    }

    public static SubmitListBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed check jump to the shared throw after it. id is
        // assigned before each lookup so that throw can name the exact child, for example tvLocked
        // when all the others exist.
        missingId: {
        id = R.id.btnSubmit;
        MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
        break missingId;
    }

    id = R.id.ivAdd;
    ImageView addIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (addIcon == null) {
        break missingId;
    }

    id = R.id.openingDate;
    View openingDateView = ViewBindings.findChildViewById(rootView, id);
    if (openingDateView == null) {
        break missingId;
    }
    // The nested card is bound as soon as its view is found, so anything OpeningCardBinding.bind
    // throws propagates before recyclerView and tvLocked are checked.
    OpeningCardBinding openingDate = OpeningCardBinding.bind(openingDateView);

    id = R.id.recyclerView;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
        break missingId;
    }

    id = R.id.tvLocked;
    TextView lockedText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (lockedText == null) {
        break missingId;
    }

    // the root view must be a LinearLayout
    LinearLayout root = (LinearLayout) rootView;
    return new SubmitListBinding(root, submitButton, addIcon, openingDate,
            recyclerView, lockedText);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
