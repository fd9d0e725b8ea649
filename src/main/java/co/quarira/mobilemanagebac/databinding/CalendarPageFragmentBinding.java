package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ProgressBinding;
import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.calendar.ui.DayView;

/** The type Calendar page fragment binding. */
public final class CalendarPageFragmentBinding implements ViewBinding {
    /**
     * Root view. bind() casts it to ConstraintLayout, so the layout root must keep that type.
     */
    @NonNull private final ConstraintLayout rootView;

    /** The Day view. */
    @NonNull public final DayView dayView;
    /** The Ll empty view. */
    @NonNull public final LinearLayout llEmptyView;
    /** The Progress bar. */
    @NonNull public final ProgressBinding progressBar;
    /** The Recycler view. */
    @NonNull public final RecyclerView recyclerView;

    /**
     * Only bind() calls this, after all three children are found.
     */
    private CalendarPageFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull DayView dayView, @NonNull LinearLayout llEmptyView,
            @NonNull ProgressBinding progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dayView = dayView;
        this.llEmptyView = llEmptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate calendar page fragment binding.
     *
     * @param inflater the inflater
     * @return the calendar page fragment binding
     */
    @NonNull
    public static CalendarPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container LayoutParams until it is
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate calendar page fragment binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the calendar page fragment binding
     */
    @NonNull
    public static CalendarPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives LayoutParams only. The explicit add below controls attachment.
        View root = inflater.inflate(R.layout.calendar_page_fragment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind calendar page fragment binding.
     *
     * @param rootView the root view
     * @return the calendar page fragment binding
     */
    @NonNull
    public static CalendarPageFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in field order. The first absent ID ends the search and is reported.
        missingId: {
            id = R.id.dayView;
            DayView dayView = rootView.findViewById(id);
            if (dayView == null) {
                break missingId;
            }

            id = R.id.llEmptyView;
            LinearLayout llEmptyView = rootView.findViewById(id);
            if (llEmptyView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new CalendarPageFragmentBinding((ConstraintLayout) rootView, dayView,
                    llEmptyView, binding_progressBar, recyclerView);
        }
        // id holds the failed lookup's ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
