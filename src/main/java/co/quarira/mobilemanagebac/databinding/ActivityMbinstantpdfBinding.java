/*
 * Holds typed references to the views of the activity_mbinstantpdf layout, whose root is a
 * PdfFocusRelativeLayout. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or hands an already inflated root to bind directly. bind
 * looks up twenty child views by id, one after another, and builds the object only when every one
 * is present; otherwise it throws, naming the first id it could not find. After construction the
 * references never change, so the object can be kept for the life of the inflated view tree.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.pspdfkit.ui.EmptyPdfActivityView;
import com.pspdfkit.ui.LocalizedTextView;
import com.pspdfkit.ui.PdfFocusRelativeLayout;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.audio.AudioView;
import com.pspdfkit.ui.forms.FormEditingBar;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.redaction.RedactionView;
import com.pspdfkit.ui.search.PdfSearchViewLazy;
import com.pspdfkit.ui.tabs.PdfTabBar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

/**
 * Each public field points to a view inside the root given to bind, and none is null, because bind
 * refuses to construct the object if any lookup fails.
 */
public final class ActivityMbinstantpdfBinding implements ViewBinding {
    /**
     * Fields are declared in alphabetical order of their names, which is also the order bind
     * checks them in, so the camelCase pdfInstant ids come before the double-underscore pspdf__
     * ids.
     */
    public final ImageButton pdfInstantCloseButton;
    public final FrameLayout pdfInstantLeftButtonContainer;
    public final AudioView pspdfActivityAudioInspector;
    public final FrameLayout pspdfActivityContent;
    public final EmptyPdfActivityView pspdfActivityEmptyView;
    public final FormEditingBar pspdfActivityFormEditingBar;
    public final FrameLayout pspdfActivityFragmentContainer;
    public final PdfOutlineView pspdfActivityOutlineView;
    public final LocalizedTextView pspdfActivityPageOverlay;
    public final PdfReaderView pspdfActivityReaderView;
    public final PdfSearchViewLazy pspdfActivitySearchViewModular;
    public final PdfTabBar pspdfActivityTabBar;
    public final PdfThumbnailBar pspdfActivityThumbnailBar;
    public final PdfThumbnailGrid pspdfActivityThumbnailGrid;
    public final LocalizedTextView pspdfActivityTitleOverlay;
    public final PropertyInspectorCoordinatorLayout pspdfInspectorCoordinator;
    public final CardView pspdfNavigateBack;
    public final CardView pspdfNavigateForward;
    public final RedactionView pspdfRedactionView;
    public final ToolbarCoordinatorLayout pspdfToolbarCoordinator;
    /**
     * The root of the layout, kept private and handed out only through getRoot, while the children
     * are reached through the public fields.
     */
    private final PdfFocusRelativeLayout rootView;

    /**
     * Private, so the only way to obtain an instance is bind, called directly or through inflate,
     * which guarantees every argument was found and is non-null; each argument is stored as given
     * in its matching field.
     */
    private ActivityMbinstantpdfBinding(PdfFocusRelativeLayout rootView, ImageButton pdfInstantCloseButton, FrameLayout pdfInstantLeftButtonContainer, AudioView pspdfActivityAudioInspector, FrameLayout pspdfActivityContent, EmptyPdfActivityView pspdfActivityEmptyView, FormEditingBar pspdfActivityFormEditingBar, FrameLayout pspdfActivityFragmentContainer, PdfOutlineView pspdfActivityOutlineView, LocalizedTextView pspdfActivityPageOverlay, PdfReaderView pspdfActivityReaderView, PdfSearchViewLazy pspdfActivitySearchViewModular, PdfTabBar pspdfActivityTabBar, PdfThumbnailBar pspdfActivityThumbnailBar, PdfThumbnailGrid pspdfActivityThumbnailGrid, LocalizedTextView pspdfActivityTitleOverlay, PropertyInspectorCoordinatorLayout pspdfInspectorCoordinator, CardView pspdfNavigateBack, CardView pspdfNavigateForward, RedactionView pspdfRedactionView, ToolbarCoordinatorLayout pspdfToolbarCoordinator) {
        this.rootView = rootView;
        this.pdfInstantCloseButton = pdfInstantCloseButton;
        this.pdfInstantLeftButtonContainer = pdfInstantLeftButtonContainer;
        this.pspdfActivityAudioInspector = pspdfActivityAudioInspector;
        this.pspdfActivityContent = pspdfActivityContent;
        this.pspdfActivityEmptyView = pspdfActivityEmptyView;
        this.pspdfActivityFormEditingBar = pspdfActivityFormEditingBar;
        this.pspdfActivityFragmentContainer = pspdfActivityFragmentContainer;
        this.pspdfActivityOutlineView = pspdfActivityOutlineView;
        this.pspdfActivityPageOverlay = pspdfActivityPageOverlay;
        this.pspdfActivityReaderView = pspdfActivityReaderView;
        this.pspdfActivitySearchViewModular = pspdfActivitySearchViewModular;
        this.pspdfActivityTabBar = pspdfActivityTabBar;
        this.pspdfActivityThumbnailBar = pspdfActivityThumbnailBar;
        this.pspdfActivityThumbnailGrid = pspdfActivityThumbnailGrid;
        this.pspdfActivityTitleOverlay = pspdfActivityTitleOverlay;
        this.pspdfInspectorCoordinator = pspdfInspectorCoordinator;
        this.pspdfNavigateBack = pspdfNavigateBack;
        this.pspdfNavigateForward = pspdfNavigateForward;
        this.pspdfRedactionView = pspdfRedactionView;
        this.pspdfToolbarCoordinator = pspdfToolbarCoordinator;
    }

    /**
     * Returns the same root object that was passed to bind; the return type narrows ViewBinding's
     * View to PdfFocusRelativeLayout, so callers need no cast, for example when setting it as the
     * activity content.
     */
    @Override // androidx.viewbinding.ViewBinding
    public PdfFocusRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching; with a null parent, LayoutInflater cannot
     * resolve the root's layout parameters against a container, so the root's layout_ attributes
     * take no effect until it is added somewhere.
     */
    public static ActivityMbinstantpdfBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMbinstantpdfBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false as the attach flag, so inflate returns the layout's own root rather
        // than viewGroup, which is the view bind needs; viewGroup is still passed so the root gets
        // layout parameters that match that parent, and attaching is done by hand below.
        View view = layoutInflater.inflate(R.layout.activity_mbinstantpdf, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it;
        // the view is added before the child lookups run.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view whose subtree holds the expected ids and whose own type is
     * PdfFocusRelativeLayout; otherwise the final cast throws ClassCastException.
     */
    public static ActivityMbinstantpdfBinding bind(View view) {
        // i always holds the id being looked up, set just before each findViewById, so when a
        // lookup returns null the throw at the bottom reports exactly that id. Example: if the
        // close button is found but pdfInstantLeftButtonContainer is not, i equals
        // R.id.pdfInstantLeftButtonContainer when control falls out of the nested ifs.
        int i = R.id.pdfInstantCloseButton;
        // findViewById searches view itself and its descendants; each cast assumes the layout
        // declares that id with a compatible class, and a mismatch throws ClassCastException
        // instead of the NullPointerException below.
        ImageButton pdfInstantCloseButton = (ImageButton) view.findViewById(R.id.pdfInstantCloseButton);
        if (pdfInstantCloseButton != null) {
            i = R.id.pdfInstantLeftButtonContainer;
            FrameLayout pdfInstantLeftButtonContainer = (FrameLayout) view.findViewById(R.id.pdfInstantLeftButtonContainer);
            if (pdfInstantLeftButtonContainer != null) {
                // The lookups are strictly sequential, and a later id is never looked up once an
                // earlier one is missing, so only the first absent view is reported even when
                // several are absent.
                i = R.id.pspdf__activity_audio_inspector;
                AudioView pspdfActivityAudioInspector = (AudioView) view.findViewById(R.id.pspdf__activity_audio_inspector);
                if (pspdfActivityAudioInspector != null) {
                    i = R.id.pspdf__activity_content;
                    FrameLayout pspdfActivityContent = (FrameLayout) view.findViewById(R.id.pspdf__activity_content);
                    if (pspdfActivityContent != null) {
                        i = R.id.pspdf__activity_empty_view;
                        EmptyPdfActivityView pspdfActivityEmptyView = (EmptyPdfActivityView) view.findViewById(R.id.pspdf__activity_empty_view);
                        if (pspdfActivityEmptyView != null) {
                            i = R.id.pspdf__activity_form_editing_bar;
                            FormEditingBar pspdfActivityFormEditingBar = (FormEditingBar) view.findViewById(R.id.pspdf__activity_form_editing_bar);
                            if (pspdfActivityFormEditingBar != null) {
                                i = R.id.pspdf__activity_fragment_container;
                                FrameLayout pspdfActivityFragmentContainer = (FrameLayout) view.findViewById(R.id.pspdf__activity_fragment_container);
                                if (pspdfActivityFragmentContainer != null) {
                                    i = R.id.pspdf__activity_outline_view;
                                    PdfOutlineView pspdfActivityOutlineView = (PdfOutlineView) view.findViewById(R.id.pspdf__activity_outline_view);
                                    if (pspdfActivityOutlineView != null) {
                                        i = R.id.pspdf__activity_page_overlay;
                                        LocalizedTextView pspdfActivityPageOverlay = (LocalizedTextView) view.findViewById(R.id.pspdf__activity_page_overlay);
                                        if (pspdfActivityPageOverlay != null) {
                                            i = R.id.pspdf__activity_reader_view;
                                            PdfReaderView pspdfActivityReaderView = (PdfReaderView) view.findViewById(R.id.pspdf__activity_reader_view);
                                            if (pspdfActivityReaderView != null) {
                                                i = R.id.pspdf__activity_search_view_modular;
                                                PdfSearchViewLazy pspdfActivitySearchViewModular = (PdfSearchViewLazy) view.findViewById(R.id.pspdf__activity_search_view_modular);
                                                if (pspdfActivitySearchViewModular != null) {
                                                    i = R.id.pspdf__activity_tab_bar;
                                                    PdfTabBar pspdfActivityTabBar = (PdfTabBar) view.findViewById(R.id.pspdf__activity_tab_bar);
                                                    if (pspdfActivityTabBar != null) {
                                                        i = R.id.pspdf__activity_thumbnail_bar;
                                                        PdfThumbnailBar pspdfActivityThumbnailBar = (PdfThumbnailBar) view.findViewById(R.id.pspdf__activity_thumbnail_bar);
                                                        if (pspdfActivityThumbnailBar != null) {
                                                            i = R.id.pspdf__activity_thumbnail_grid;
                                                            PdfThumbnailGrid pspdfActivityThumbnailGrid = (PdfThumbnailGrid) view.findViewById(R.id.pspdf__activity_thumbnail_grid);
                                                            if (pspdfActivityThumbnailGrid != null) {
                                                                i = R.id.pspdf__activity_title_overlay;
                                                                LocalizedTextView pspdfActivityTitleOverlay = (LocalizedTextView) view.findViewById(R.id.pspdf__activity_title_overlay);
                                                                if (pspdfActivityTitleOverlay != null) {
                                                                    i = R.id.pspdf__inspector_coordinator;
                                                                    PropertyInspectorCoordinatorLayout pspdfInspectorCoordinator = (PropertyInspectorCoordinatorLayout) view.findViewById(R.id.pspdf__inspector_coordinator);
                                                                    if (pspdfInspectorCoordinator != null) {
                                                                        i = R.id.pspdf__navigate_back;
                                                                        CardView pspdfNavigateBack = (CardView) view.findViewById(R.id.pspdf__navigate_back);
                                                                        if (pspdfNavigateBack != null) {
                                                                            i = R.id.pspdf__navigate_forward;
                                                                            CardView pspdfNavigateForward = (CardView) view.findViewById(R.id.pspdf__navigate_forward);
                                                                            if (pspdfNavigateForward != null) {
                                                                                i = R.id.pspdf__redaction_view;
                                                                                RedactionView pspdfRedactionView = (RedactionView) view.findViewById(R.id.pspdf__redaction_view);
                                                                                if (pspdfRedactionView != null) {
                                                                                    i = R.id.pspdf__toolbar_coordinator;
                                                                                    ToolbarCoordinatorLayout pspdfToolbarCoordinator = (ToolbarCoordinatorLayout) view.findViewById(R.id.pspdf__toolbar_coordinator);
                                                                                    if (pspdfToolbarCoordinator != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // the cast of view itself is the last check, so a
                                                                                        // wrong root type fails here even though every child
                                                                                        // was found.
                                                                                        return new ActivityMbinstantpdfBinding((PdfFocusRelativeLayout) view, pdfInstantCloseButton, pdfInstantLeftButtonContainer, pspdfActivityAudioInspector, pspdfActivityContent, pspdfActivityEmptyView, pspdfActivityFormEditingBar, pspdfActivityFragmentContainer, pspdfActivityOutlineView, pspdfActivityPageOverlay, pspdfActivityReaderView, pspdfActivitySearchViewModular, pspdfActivityTabBar, pspdfActivityThumbnailBar, pspdfActivityThumbnailGrid, pspdfActivityTitleOverlay, pspdfInspectorCoordinator, pspdfNavigateBack, pspdfNavigateForward, pspdfRedactionView, pspdfToolbarCoordinator);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs after the first null lookup; getResourceName
        // turns the int id into its full package:type/name form so the message is readable.
        // Throwing here means callers never hold a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
