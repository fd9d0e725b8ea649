/*
 * Wraps the view tree inflated from the activity_scanning layout and gives typed access to its
 * capture button, focus indicator, title, scan fragment container, toolbar and guidance text. Both
 * inflate overloads end in bind, which finds each child by ID under the root and throws on the
 * first one absent. The root is a ConstraintLayout that is exposed twice, as the binding root and
 * as captureActivityRoot. Instances are only built through bind, so every public field is non-null
 * once an object exists.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.thegrizzlylabs.geniusscan.sdk.camera.DefaultFocusIndicator;

/** The type Activity scanning binding. */
public final class ActivityScanningBinding implements ViewBinding {
    /**
     * Same object as captureActivityRoot; the binding keeps no other state.
     */
    @NonNull private final ConstraintLayout rootView;

    /** The Capture activity root. */
    @NonNull public final ConstraintLayout captureActivityRoot;

    /** The Capture button. */
    @NonNull public final ImageButton captureButton;

    /** The Focus indicator. */
    @NonNull public final DefaultFocusIndicator focusIndicator;

    /** The Menu customization title. */
    @NonNull public final AppCompatTextView menuCustomizationTitle;

    /** The Scan fragment. */
    @NonNull public final FragmentContainerView scanFragment;

    /** The Scanning toolbar. */
    @NonNull public final Toolbar scanningToolbar;

    /** The User guidance. */
    @NonNull public final TextView userGuidance;

    /**
     * Stores the views as given with no checks; bind has already verified that each is present.
     */
    private ActivityScanningBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout captureActivityRoot,
            @NonNull ImageButton captureButton,
            @NonNull DefaultFocusIndicator focusIndicator,
            @NonNull AppCompatTextView menuCustomizationTitle,
            @NonNull FragmentContainerView scanFragment,
            @NonNull Toolbar scanningToolbar,
            @NonNull TextView userGuidance) {

        this.rootView = rootView;
        this.captureActivityRoot = captureActivityRoot;
        this.captureButton = captureButton;
        this.focusIndicator = focusIndicator;
        this.menuCustomizationTitle = menuCustomizationTitle;
        this.scanFragment = scanFragment;
        this.scanningToolbar = scanningToolbar;
        this.userGuidance = userGuidance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity scanning binding.
     *
     * @param inflater the inflater
     * @return the activity scanning binding
     */
    @NonNull
    public static ActivityScanningBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view comes back detached and the caller
        // must attach it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity scanning binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity scanning binding
     */
    @NonNull
    public static ActivityScanningBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the root view itself is returned while parent
        // still supplies layout params; when attachToParent is true, parent must be non-null or
        // addView below fails.
        View root = inflater.inflate(R.layout.activity_scanning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity scanning binding.
     *
     * @param rootView the root view
     * @return the activity scanning binding
     */
    @NonNull
    public static ActivityScanningBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each break leaves this block with id set to the lookup that failed, which the code after
        // the block reports.
        missingId: {
            // The root itself serves as the capture root, so it is never looked up or reported as
            // missing; a root that is not a ConstraintLayout fails here with a ClassCastException.
            ConstraintLayout captureActivityRoot = (ConstraintLayout) rootView;

            // Lookups run in this fixed order, so if both focus_indicator and user_guidance are
            // absent, only focus_indicator is reported.
            id = R.id.capture_button;
            ImageButton captureButton = rootView.findViewById(id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.focus_indicator;
            DefaultFocusIndicator focusIndicator = rootView.findViewById(id);
            if (focusIndicator == null) {
                break missingId;
            }

            id = R.id.menuCustomizationTitle;
            AppCompatTextView menuCustomizationTitle = rootView.findViewById(id);
            if (menuCustomizationTitle == null) {
                break missingId;
            }

            id = R.id.scan_fragment;
            FragmentContainerView scanFragment = rootView.findViewById(id);
            if (scanFragment == null) {
                break missingId;
            }

            id = R.id.scanningToolbar;
            Toolbar scanningToolbar = rootView.findViewById(id);
            if (scanningToolbar == null) {
                break missingId;
            }

            id = R.id.user_guidance;
            TextView userGuidance = rootView.findViewById(id);
            if (userGuidance == null) {
                break missingId;
            }

            // The same root object fills both the rootView and captureActivityRoot parameters.
            return new ActivityScanningBinding((ConstraintLayout) rootView,
                    captureActivityRoot, captureButton, focusIndicator, menuCustomizationTitle,
                    scanFragment, scanningToolbar, userGuidance);
        }
        // Turns the numeric ID into its full resource name, in package:type/entry form, for a
        // readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
