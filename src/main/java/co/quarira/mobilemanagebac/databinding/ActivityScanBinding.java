package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

/** The type Activity scan binding. */
public final class ActivityScanBinding implements ViewBinding {
    /**
     * Root view. bind() casts to LinearLayout, so the layout's top element must remain a
     * LinearLayout.
     */
    @NonNull private final LinearLayout rootView;

    /** The Scan add. */
    @NonNull public final ImageView scanAdd;
    /** The Scan change color. */
    @NonNull public final ImageView scanChangeColor;
    /** The Scan delete. */
    @NonNull public final ImageView scanDelete;
    /** The Scan edit. */
    @NonNull public final LinearLayout scanEdit;
    /** The Scan list. */
    @NonNull public final RecyclerView scanList;
    /** The Scan name. */
    @NonNull public final AppCompatEditText scanName;
    /** The Scan rotate. */
    @NonNull public final ImageView scanRotate;
    /** The Scan toolbar. */
    @NonNull public final Toolbar scanToolbar;

    /**
     * Called only from bind(), after all eight views have been resolved as non-null.
     */
    private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView scanAdd,
            @NonNull ImageView scanChangeColor, @NonNull ImageView scanDelete,
            @NonNull LinearLayout scanEdit, @NonNull RecyclerView scanList,
            @NonNull AppCompatEditText scanName, @NonNull ImageView scanRotate,
            @NonNull Toolbar scanToolbar) {
        this.rootView = rootView;
        this.scanAdd = scanAdd;
        this.scanChangeColor = scanChangeColor;
        this.scanDelete = scanDelete;
        this.scanEdit = scanEdit;
        this.scanList = scanList;
        this.scanName = scanName;
        this.scanRotate = scanRotate;
        this.scanToolbar = scanToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity scan binding.
     *
     * @param inflater the inflater
     * @return the activity scan binding
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container LayoutParams until a caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity scan binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity scan binding
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. Attaching is left to the explicit addView
        // call below.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity scan binding.
     *
     * @param rootView the root view
     * @return the activity scan binding
     */
    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in field order. The first absent ID breaks out and is the only one reported.
        missingId: {
            id = R.id.scan_add;
            ImageView scanAdd = rootView.findViewById(id);
            if (scanAdd == null) {
                break missingId;
            }

            id = R.id.scan_change_color;
            ImageView scanChangeColor = rootView.findViewById(id);
            if (scanChangeColor == null) {
                break missingId;
            }

            id = R.id.scan_delete;
            ImageView scanDelete = rootView.findViewById(id);
            if (scanDelete == null) {
                break missingId;
            }

            // This ID is camelCase while its siblings use snake_case. It must match the layout
            // exactly as written.
            id = R.id.scanEdit;
            LinearLayout scanEdit = rootView.findViewById(id);
            if (scanEdit == null) {
                break missingId;
            }

            id = R.id.scan_list;
            RecyclerView scanList = rootView.findViewById(id);
            if (scanList == null) {
                break missingId;
            }

            id = R.id.scan_name;
            AppCompatEditText scanName = rootView.findViewById(id);
            if (scanName == null) {
                break missingId;
            }

            id = R.id.scan_rotate;
            ImageView scanRotate = rootView.findViewById(id);
            if (scanRotate == null) {
                break missingId;
            }

            id = R.id.scan_toolbar;
            Toolbar scanToolbar = rootView.findViewById(id);
            if (scanToolbar == null) {
                break missingId;
            }

            return new ActivityScanBinding((LinearLayout) rootView, scanAdd, scanChangeColor,
                    scanDelete, scanEdit, scanList, scanName, scanRotate, scanToolbar);
        }
        // id names the lookup that just failed. getResourceName turns it into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
