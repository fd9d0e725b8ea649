package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;
import co.quarira.rentenix.RentenixView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The type Calendar fragment binding. */
public final class CalendarFragmentBinding implements ViewBinding {
    /**
     * Root view. bind() casts it to ConstraintLayout, so the layout root must stay that type.
     */
    @NonNull private final ConstraintLayout rootView;

    /** The Calendar view. */
    @NonNull public final MaterialCalendarView calendarView;
    /** The Fab. */
    @NonNull public final FloatingActionButton fab;
    /** The Tlwebview container. */
    @NonNull public final LinearLayout tlwebviewContainer;
    /** The Rentenix view. */
    @NonNull public final RentenixView rentenixView;
    /** The View pager. */
    @NonNull public final ViewPager2 viewPager;

    /**
     * Called only from bind() after all five views have been found.
     */
    private CalendarFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCalendarView calendarView, @NonNull FloatingActionButton fab,
            @NonNull LinearLayout tlwebviewContainer, @NonNull RentenixView rentenixView,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.fab = fab;
        this.tlwebviewContainer = tlwebviewContainer;
        this.rentenixView = rentenixView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate calendar fragment binding.
     *
     * @param inflater the inflater
     * @return the calendar fragment binding
     */
    @NonNull
    public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the root has no container LayoutParams until a caller attaches it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate calendar fragment binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the calendar fragment binding
     */
    @NonNull
    public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for LayoutParams. Attachment is a separate, opt-in step.
        View root = inflater.inflate(R.layout.calendar_fragment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind calendar fragment binding.
     *
     * @param rootView the root view
     * @return the calendar fragment binding
     */
    @NonNull
    public static CalendarFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in field order. A missing view stops the chain, and later views go
        // unchecked.
        missingId: {
            id = R.id.calendarView;
            MaterialCalendarView calendarView = rootView.findViewById(id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            // This ID uses snake_case unlike its siblings. It must match the layout exactly.
            id = R.id.tlwebview_container;
            LinearLayout tlwebviewContainer = rootView.findViewById(id);
            if (tlwebviewContainer == null) {
                break missingId;
            }

            id = R.id.rentenixView;
            RentenixView rentenixView = rootView.findViewById(id);
            if (rentenixView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new CalendarFragmentBinding((ConstraintLayout) rootView, calendarView, fab,
                    tlwebviewContainer, rentenixView, viewPager);
        }
        // id holds the ID of the lookup that failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
