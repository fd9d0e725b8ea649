package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

/** The type Calendar filter item binding. */
public final class CalendarFilterItemBinding implements ViewBinding {
    /**
     * Root view. bind() casts it to ConstraintLayout, so the item layout root must keep that type.
     */
    @NonNull private final ConstraintLayout rootView;

    /** The Ll check box holder. */
    @NonNull public final LinearLayout llCheckBoxHolder;

    /** The Tv show all. */
    @NonNull public final TextView tvShowAll;

    /** The Tv title. */
    @NonNull public final TextView tvTitle;

    /**
     * Only bind() calls this, once all three children are confirmed non-null.
     */
    private CalendarFilterItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llCheckBoxHolder,
            @NonNull TextView tvShowAll,
            @NonNull TextView tvTitle) {

        this.rootView = rootView;
        this.llCheckBoxHolder = llCheckBoxHolder;
        this.tvShowAll = tvShowAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate calendar filter item binding.
     *
     * @param inflater the inflater
     * @return the calendar filter item binding
     */
    @NonNull
    public static CalendarFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. When used as a list item, callers should pass the parent so
        // LayoutParams apply.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate calendar filter item binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the calendar filter item binding
     */
    @NonNull
    public static CalendarFilterItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives LayoutParams only. The root is added only through the check below.
        View root = inflater.inflate(R.layout.calendar_filter_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind calendar filter item binding.
     *
     * @param rootView the root view
     * @return the calendar filter item binding
     */
    @NonNull
    public static CalendarFilterItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Checks run top to bottom. Only the first missing ID reaches the exception message.
        missingId: {
            id = R.id.llCheckBoxHolder;
            LinearLayout llCheckBoxHolder = rootView.findViewById(id);
            if (llCheckBoxHolder == null) {
                break missingId;
            }

            id = R.id.tvShowAll;
            TextView tvShowAll = rootView.findViewById(id);
            if (tvShowAll == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CalendarFilterItemBinding((ConstraintLayout) rootView, llCheckBoxHolder,
                    tvShowAll, tvTitle);
        }
        // id names the failed lookup, resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
