package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

/** The type Activity share binding. */
public final class ActivityShareBinding implements ViewBinding {
    /**
     * Root view. bind() casts it to LinearLayout, so the layout root must stay that type.
     */
    @NonNull private final LinearLayout rootView;

    /** The Container. */
    @NonNull public final FragmentContainerView container;

    /**
     * Called only from bind() once the container has been found.
     */
    private ActivityShareBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity share binding.
     *
     * @param inflater the inflater
     * @return the activity share binding
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container LayoutParams yet.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity share binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity share binding
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so the root is added only when the caller asks for it.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity share binding.
     *
     * @param rootView the root view
     * @return the activity share binding
     */
    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block. A missing container throws at
        // once.
        int id = R.id.container;
        FragmentContainerView container = rootView.findViewById(id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs only after the lookup succeeds, so a wrong root type fails with
        // ClassCastException instead.
        return new ActivityShareBinding((LinearLayout) rootView, container);
    }
}
