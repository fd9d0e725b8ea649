/*
 * Binds the activity_mbpdf_search_ui layout, rooted in a FrameLayout, to seven typed views.
 * Inflation through either inflate overload ends in bind, which looks up the seven ids in sequence
 * and returns an instance only when all are present, otherwise throwing with the first missing
 * id's name.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances exist only through bind, so every public field is non-null.
 */
public final class ActivityMbpdfSearchUiBinding implements ViewBinding {
    public final Button pdfSearchCancelButton;
    public final TextInputEditText pdfSearchCurrentSearchEditText;
    public final FrameLayout pdfSearchNavigationContainer;
    public final FrameLayout pdfSearchResultsListContainer;
    public final ListView pdfSearchResultsListView;
    public final LinearLayout pdfSearchRightButtonContainer;
    public final ConstraintLayout pdfSearchTopFrame;
    private final FrameLayout rootView;

    private ActivityMbpdfSearchUiBinding(FrameLayout rootView, Button pdfSearchCancelButton, TextInputEditText pdfSearchCurrentSearchEditText, FrameLayout pdfSearchNavigationContainer, FrameLayout pdfSearchResultsListContainer, ListView pdfSearchResultsListView, LinearLayout pdfSearchRightButtonContainer, ConstraintLayout pdfSearchTopFrame) {
        this.rootView = rootView;
        this.pdfSearchCancelButton = pdfSearchCancelButton;
        this.pdfSearchCurrentSearchEditText = pdfSearchCurrentSearchEditText;
        this.pdfSearchNavigationContainer = pdfSearchNavigationContainer;
        this.pdfSearchResultsListContainer = pdfSearchResultsListContainer;
        this.pdfSearchResultsListView = pdfSearchResultsListView;
        this.pdfSearchRightButtonContainer = pdfSearchRightButtonContainer;
        this.pdfSearchTopFrame = pdfSearchTopFrame;
    }

    /**
     * Hands back the root given to bind, typed as FrameLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the root is left detached and its layout parameters are not resolved
     * against a container.
     */
    public static ActivityMbpdfSearchUiBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMbpdfSearchUiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root that bind needs; attaching,
        // when asked for, is done by hand and requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_mbpdf_search_ui, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityMbpdfSearchUiBinding bind(View view) {
        // i mirrors the id currently sought. If, say, pdfSearchResultsListView returns null, the
        // four lookups before it have succeeded and i equals R.id.pdfSearchResultsListView when
        // the throw runs.
        int i = R.id.pdfSearchCancelButton;
        Button pdfSearchCancelButton = (Button) view.findViewById(R.id.pdfSearchCancelButton);
        if (pdfSearchCancelButton != null) {
            i = R.id.pdfSearchCurrentSearchEditText;
            // The casts assume the layout declares each id with a matching class; a mismatch fails
            // with ClassCastException rather than the NullPointerException below.
            TextInputEditText pdfSearchCurrentSearchEditText = (TextInputEditText) view.findViewById(R.id.pdfSearchCurrentSearchEditText);
            if (pdfSearchCurrentSearchEditText != null) {
                i = R.id.pdfSearchNavigationContainer;
                FrameLayout pdfSearchNavigationContainer = (FrameLayout) view.findViewById(R.id.pdfSearchNavigationContainer);
                if (pdfSearchNavigationContainer != null) {
                    i = R.id.pdfSearchResultsListContainer;
                    FrameLayout pdfSearchResultsListContainer = (FrameLayout) view.findViewById(R.id.pdfSearchResultsListContainer);
                    if (pdfSearchResultsListContainer != null) {
                        i = R.id.pdfSearchResultsListView;
                        ListView pdfSearchResultsListView = (ListView) view.findViewById(R.id.pdfSearchResultsListView);
                        if (pdfSearchResultsListView != null) {
                            i = R.id.pdfSearchRightButtonContainer;
                            LinearLayout pdfSearchRightButtonContainer = (LinearLayout) view.findViewById(R.id.pdfSearchRightButtonContainer);
                            if (pdfSearchRightButtonContainer != null) {
                                i = R.id.pdfSearchTopFrame;
                                ConstraintLayout pdfSearchTopFrame = (ConstraintLayout) view.findViewById(R.id.pdfSearchTopFrame);
                                if (pdfSearchTopFrame != null) {
                                    // All seven views were found; the root cast requires the
                                    // passed view itself to be a FrameLayout.
                                    return new ActivityMbpdfSearchUiBinding((FrameLayout) view, pdfSearchCancelButton, pdfSearchCurrentSearchEditText, pdfSearchNavigationContainer, pdfSearchResultsListContainer, pdfSearchResultsListView, pdfSearchRightButtonContainer, pdfSearchTopFrame);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName supplies the full resource name of i for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
