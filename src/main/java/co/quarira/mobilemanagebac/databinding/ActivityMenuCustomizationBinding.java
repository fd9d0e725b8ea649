package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

/** The type Activity menu customization binding. */
public final class ActivityMenuCustomizationBinding implements ViewBinding {
    /**
     * Root view of the inflated layout. bind() casts the root to LinearLayout, so the layout's top
     * element must stay a LinearLayout or binding fails with ClassCastException.
     */
    @NonNull private final LinearLayout rootView;

    /** The Container. */
    @NonNull public final FragmentContainerView container;
    /** The Menu customization title. */
    @NonNull public final AppCompatTextView menuCustomizationTitle;
    /** The Menu customization toolbar. */
    @NonNull public final Toolbar menuCustomizationToolbar;

    /**
     * Only bind() calls this, after every view has been found, so no field is ever null.
     */
    private ActivityMenuCustomizationBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView container,
            @NonNull AppCompatTextView menuCustomizationTitle,
            @NonNull Toolbar menuCustomizationToolbar) {
        this.rootView = rootView;
        this.container = container;
        this.menuCustomizationTitle = menuCustomizationTitle;
        this.menuCustomizationToolbar = menuCustomizationToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity menu customization binding.
     *
     * @param inflater the inflater
     * @return the activity menu customization binding
     */
    @NonNull
    public static ActivityMenuCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The root therefore gets no LayoutParams from a container
        // until a caller adds it to one.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity menu customization binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity menu customization binding
     */
    @NonNull
    public static ActivityMenuCustomizationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root pick up the parent's LayoutParams without
        // being added yet. The add happens in the next step, only on request.
        View root = inflater.inflate(R.layout.activity_menu_customization, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity menu customization binding.
     *
     * @param rootView the root view
     * @return the activity menu customization binding
     */
    @NonNull
    public static ActivityMenuCustomizationBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The checks run in declaration order. If several views are missing, only the first one
        // found missing is named in the exception.
        missingId: {
            id = R.id.container;
            FragmentContainerView container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.menuCustomizationTitle;
            AppCompatTextView menuCustomizationTitle = rootView.findViewById(id);
            if (menuCustomizationTitle == null) {
                break missingId;
            }

            id = R.id.menuCustomizationToolbar;
            Toolbar menuCustomizationToolbar = rootView.findViewById(id);
            if (menuCustomizationToolbar == null) {
                break missingId;
            }

            return new ActivityMenuCustomizationBinding((LinearLayout) rootView, container,
                    menuCustomizationTitle, menuCustomizationToolbar);
        }
        // id still holds the ID of the lookup that failed, because each check assigns id before it
        // searches.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
