package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

/** The type Calendar filter fragment binding. */
public final class CalendarFilterFragmentBinding implements ViewBinding {
    /**
     * Root view. bind() casts it to LinearLayout both for this field and for llRoot.
     */
    @NonNull private final LinearLayout rootView;

    /** The Btn apply. */
    @NonNull public final TextView btnApply;
    /** The Btn clear. */
    @NonNull public final TextView btnClear;
    /** The included clear/apply header. */
    @NonNull public final FilterSheetHeaderBinding header;
    /** The Ll filter. */
    @NonNull public final LinearLayout llFilter;
    /** The Ll root. */
    @NonNull public final LinearLayout llRoot;

    /**
     * Only bind() calls this, with every child view already resolved.
     */
    private CalendarFilterFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnApply, @NonNull TextView btnClear, @NonNull FilterSheetHeaderBinding header,
            @NonNull LinearLayout llFilter, @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnClear = btnClear;
        this.header = header;
        this.llFilter = llFilter;
        this.llRoot = llRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate calendar filter fragment binding.
     *
     * @param inflater the inflater
     * @return the calendar filter fragment binding
     */
    @NonNull
    public static CalendarFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so no parent LayoutParams are applied until the root is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate calendar filter fragment binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the calendar filter fragment binding
     */
    @NonNull
    public static CalendarFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. The explicit add below controls attachment.
        View root = inflater.inflate(R.layout.calendar_filter_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind calendar filter fragment binding.
     *
     * @param rootView the root view
     * @return the calendar filter fragment binding
     */
    @NonNull
    public static CalendarFilterFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Only the three child IDs are looked up. The first one missing is the one reported.
        missingId: {
            id = R.id.btnApply;
            TextView btnApply = rootView.findViewById(id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnClear;
            TextView btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            FilterSheetHeaderBinding binding_header = FilterSheetHeaderBinding.bind(header);

            id = R.id.llFilter;
            LinearLayout llFilter = rootView.findViewById(id);
            if (llFilter == null) {
                break missingId;
            }

            // No lookup is done for llRoot. The root is reused, so this cannot fail as a missing
            // view, only as a cast.
            LinearLayout llRoot = (LinearLayout) rootView;

            return new CalendarFilterFragmentBinding((LinearLayout) rootView, btnApply, btnClear,
                    binding_header, llFilter, llRoot);
        }
        // id still refers to the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
