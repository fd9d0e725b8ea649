/*
 * Binds the activity_mbpdf layout, whose root is a FrameLayout, to twelve typed child references.
 * The two inflate overloads create the view tree and pass its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind checks each id in turn and either returns a fully
 * populated object or throws naming the first missing id, so an instance that exists never has a
 * null field.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class ActivityMbpdfBinding implements ViewBinding {
    public final FrameLayout fragmentContainer;
    public final FrameLayout pdfSearchViewContainer;
    public final ImageButton pdfviewerCloseButton;
    public final FrameLayout pdfviewerLeftButtonContainer;
    public final LinearLayout pdfviewerRightButtonContainer;
    public final ImageButton pdfviewerSearchButton;
    public final ImageButton pdfviewerShareButton;
    public final TextView pdfviewerTitle;
    public final FrameLayout pdfviewerTitleContainer;
    public final ConstraintLayout pdfviewerTopFrame;
    public final PdfThumbnailBar thumbnailBar;
    public final PdfThumbnailGrid thumbnailGrid;
    /**
     * The layout root, returned by getRoot typed as FrameLayout.
     */
    private final FrameLayout rootView;

    private ActivityMbpdfBinding(FrameLayout rootView, FrameLayout fragmentContainer, FrameLayout pdfSearchViewContainer, ImageButton pdfviewerCloseButton, FrameLayout pdfviewerLeftButtonContainer, LinearLayout pdfviewerRightButtonContainer, ImageButton pdfviewerSearchButton, ImageButton pdfviewerShareButton, TextView pdfviewerTitle, FrameLayout pdfviewerTitleContainer, ConstraintLayout pdfviewerTopFrame, PdfThumbnailBar thumbnailBar, PdfThumbnailGrid thumbnailGrid) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.pdfSearchViewContainer = pdfSearchViewContainer;
        this.pdfviewerCloseButton = pdfviewerCloseButton;
        this.pdfviewerLeftButtonContainer = pdfviewerLeftButtonContainer;
        this.pdfviewerRightButtonContainer = pdfviewerRightButtonContainer;
        this.pdfviewerSearchButton = pdfviewerSearchButton;
        this.pdfviewerShareButton = pdfviewerShareButton;
        this.pdfviewerTitle = pdfviewerTitle;
        this.pdfviewerTitleContainer = pdfviewerTitleContainer;
        this.pdfviewerTopFrame = pdfviewerTopFrame;
        this.thumbnailBar = thumbnailBar;
        this.thumbnailGrid = thumbnailGrid;
    }

    /**
     * The narrowed return type lets callers use the root as a FrameLayout without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as passing a null parent and false, so the root stays detached and gets no
     * parent-derived layout parameters.
     */
    public static ActivityMbpdfBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMbpdfBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is forced to false so inflate returns the layout root itself, which bind
        // requires; with true it would return viewGroup, and bind would search from and cast the
        // wrong view.
        View view = layoutInflater.inflate(R.layout.activity_mbpdf, viewGroup, false);
        // Requires a non-null viewGroup when true, because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityMbpdfBinding bind(View view) {
        // i is updated before every lookup so the exception names the id that failed. For example,
        // if only thumbnailGrid is missing, eleven lookups succeed, i is R.id.thumbnailGrid, and
        // the message ends with that resource's name.
        int i = R.id.fragmentContainer;
        // Lookups run in field order and stop at the first null, because each one is nested inside
        // the previous success.
        FrameLayout fragmentContainer = (FrameLayout) view.findViewById(R.id.fragmentContainer);
        if (fragmentContainer != null) {
            i = R.id.pdfSearchViewContainer;
            FrameLayout pdfSearchViewContainer = (FrameLayout) view.findViewById(R.id.pdfSearchViewContainer);
            if (pdfSearchViewContainer != null) {
                i = R.id.pdfviewerCloseButton;
                ImageButton pdfviewerCloseButton = (ImageButton) view.findViewById(R.id.pdfviewerCloseButton);
                if (pdfviewerCloseButton != null) {
                    i = R.id.pdfviewerLeftButtonContainer;
                    FrameLayout pdfviewerLeftButtonContainer = (FrameLayout) view.findViewById(R.id.pdfviewerLeftButtonContainer);
                    if (pdfviewerLeftButtonContainer != null) {
                        i = R.id.pdfviewerRightButtonContainer;
                        LinearLayout pdfviewerRightButtonContainer = (LinearLayout) view.findViewById(R.id.pdfviewerRightButtonContainer);
                        if (pdfviewerRightButtonContainer != null) {
                            i = R.id.pdfviewerSearchButton;
                            ImageButton pdfviewerSearchButton = (ImageButton) view.findViewById(R.id.pdfviewerSearchButton);
                            if (pdfviewerSearchButton != null) {
                                i = R.id.pdfviewerShareButton;
                                ImageButton pdfviewerShareButton = (ImageButton) view.findViewById(R.id.pdfviewerShareButton);
                                if (pdfviewerShareButton != null) {
                                    i = R.id.pdfviewerTitle;
                                    TextView pdfviewerTitle = (TextView) view.findViewById(R.id.pdfviewerTitle);
                                    if (pdfviewerTitle != null) {
                                        i = R.id.pdfviewerTitleContainer;
                                        FrameLayout pdfviewerTitleContainer = (FrameLayout) view.findViewById(R.id.pdfviewerTitleContainer);
                                        if (pdfviewerTitleContainer != null) {
                                            i = R.id.pdfviewerTopFrame;
                                            ConstraintLayout pdfviewerTopFrame = (ConstraintLayout) view.findViewById(R.id.pdfviewerTopFrame);
                                            if (pdfviewerTopFrame != null) {
                                                i = R.id.thumbnailBar;
                                                PdfThumbnailBar thumbnailBar = (PdfThumbnailBar) view.findViewById(R.id.thumbnailBar);
                                                if (thumbnailBar != null) {
                                                    i = R.id.thumbnailGrid;
                                                    PdfThumbnailGrid thumbnailGrid = (PdfThumbnailGrid) view.findViewById(R.id.thumbnailGrid);
                                                    if (thumbnailGrid != null) {
                                                        // The root is cast to FrameLayout, so a different
                                                        // root type throws ClassCastException even when all
                                                        // twelve children exist.
                                                        return new ActivityMbpdfBinding((FrameLayout) view, fragmentContainer, pdfSearchViewContainer, pdfviewerCloseButton, pdfviewerLeftButtonContainer, pdfviewerRightButtonContainer, pdfviewerSearchButton, pdfviewerShareButton, pdfviewerTitle, pdfviewerTitleContainer, pdfviewerTopFrame, thumbnailBar, thumbnailGrid);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName converts i into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
