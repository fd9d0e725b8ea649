package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.google.android.material.card.MaterialCardView;

/** The type Calendar item event binding. */
public final class CalendarItemEventBinding implements ViewBinding {
    /**
     * Root view. bind() casts it to MaterialCardView, so the item layout root must be a card.
     */
    @NonNull private final MaterialCardView rootView;

    /** The Iv icon. */
    @NonNull public final ImageView ivIcon;

    /** The Parent. */
    @NonNull public final ConstraintLayout parent;

    /** The Tv class. */
    @NonNull public final TextView tvClass;

    /** The Tv name. */
    @NonNull public final TextView tvName;

    /** The Tv time. */
    @NonNull public final TextView tvTime;

    /** The View left mark. */
    @NonNull public final View viewLeftMark;

    /**
     * Only bind() calls this, with all six children already verified.
     */
    private CalendarItemEventBinding(
            @NonNull MaterialCardView rootView,
            @NonNull ImageView ivIcon,
            @NonNull ConstraintLayout parent,
            @NonNull TextView tvClass,
            @NonNull TextView tvName,
            @NonNull TextView tvTime,
            @NonNull View viewLeftMark) {

        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.parent = parent;
        this.tvClass = tvClass;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.viewLeftMark = viewLeftMark;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflate calendar item event binding.
     *
     * @param inflater the inflater
     * @return the calendar item event binding
     */
    @NonNull
    public static CalendarItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. List callers should use the three-argument form so item
        // LayoutParams apply.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate calendar item event binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the calendar item event binding
     */
    @NonNull
    public static CalendarItemEventBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. The root is attached below, and only on request.
        View root = inflater.inflate(R.layout.calendar_item_event, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind calendar item event binding.
     *
     * @param rootView the root view
     * @return the calendar item event binding
     */
    @NonNull
    public static CalendarItemEventBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Six lookups in a fixed order. Only the first missing view is reported.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            // This local shadows nothing in scope here. It is the inner layout with the ID parent.
            id = R.id.parent;
            ConstraintLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.tvClass;
            TextView tvClass = rootView.findViewById(id);
            if (tvClass == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.viewLeftMark;
            View viewLeftMark = rootView.findViewById(id);
            if (viewLeftMark == null) {
                break missingId;
            }

            return new CalendarItemEventBinding((MaterialCardView) rootView, ivIcon, parent,
                    tvClass, tvName, tvTime, viewLeftMark);
        }
        // id names whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
