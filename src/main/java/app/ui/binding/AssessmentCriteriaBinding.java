/*
 * Ties an inflated assessment-criteria layout to typed references for its rich-text viewer, icons,
 * list, titles, values and divider views. A caller inflates the layout, passes its root to bind,
 * and gets back a binding whose public fields the screen code reads. getRoot returns that same
 * root LinearLayout so it can be attached to a parent. bind looks up every required child in a
 * fixed order and stops at the first one that is absent, throwing with that child's resource name.
 * Two children, materialCardView and tvTitle, are checked for presence but not kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.rte.viewer.ui.RteViewer;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set once in the constructor, so a binding always points at the views
 * that were present when it was built.
 */
public final class AssessmentCriteriaBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final RteViewer assessmentRteViewer;
    public final ImageView ivCommentIcon;
    public final ImageView ivCompletionIcon;
    public final ImageView ivCriteriaIcon;
    public final ImageView ivPointsArrow;
    public final ImageView ivPointsIcon;
    public final RecyclerView rvCriteriaValues;
    public final TextView tvCommentTitle;
    public final TextView tvCompletionTitle;
    public final TextView tvCompletionValue;
    public final TextView tvCriteriaTitle;
    public final TextView tvCriteriaValue;
    public final TextView tvPointsTitle;
    public final TextView tvPointsValue;
    public final View vCommentDividerBottom;
    public final View vCommentDividerTop;
    public final View vCompletionDivider;
    public final View vCriteriaDivider;
    /**
     * Typed as plain View, so any kind of view carrying this id satisfies bind; only the id and a
     * non-null result are checked.
     */
    public final View vPointsClickable;
    public final View vPointsDivider;

    /**
     * Arguments are assigned by position. The five ImageViews go to the comment, completion,
     * criteria, points-arrow and points icons in that order. The seven TextViews run from comment
     * title through points value. The six Views are the bottom and top comment dividers, then the
     * completion divider, criteria divider, points-clickable view and points divider. Swapping two
     * arguments of the same type compiles but wires the wrong view. No null checks are made here;
     * bind is what guarantees non-null arguments.
     */
    public AssessmentCriteriaBinding(LinearLayout rootView, RteViewer rteViewer, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view, View view2, View view3, View view4, View view5, View view6) {
        this.rootView = rootView;
        this.assessmentRteViewer = rteViewer;
        this.ivCommentIcon = imageView;
        this.ivCompletionIcon = imageView2;
        this.ivCriteriaIcon = imageView3;
        this.ivPointsArrow = imageView4;
        this.ivPointsIcon = imageView5;
        this.rvCriteriaValues = recyclerView;
        this.tvCommentTitle = textView;
        this.tvCompletionTitle = textView2;
        this.tvCompletionValue = textView3;
        this.tvCriteriaTitle = textView4;
        this.tvCriteriaValue = textView5;
        this.tvPointsTitle = textView6;
        this.tvPointsValue = textView7;
        this.vCommentDividerBottom = view;
        this.vCommentDividerTop = view2;
        this.vCompletionDivider = view3;
        this.vCriteriaDivider = view4;
        this.vPointsClickable = view5;
        this.vPointsDivider = view6;
    }

    /**
     * Expects view to be the root of the inflated layout, because it is cast to LinearLayout at
     * the end; a different root type fails with ClassCastException only after every child lookup
     * has passed. Each lookup searches the descendants of view by id, and each cast assumes the
     * layout gives that id the matching widget type.
     */
    public static AssessmentCriteriaBinding bind(View view) {
        // i is updated before every lookup, so when a lookup returns null and control falls out of
        // the nesting, i names the missing view. Example: if ivCommentIcon is absent, i was set to
        // R.id.ivCommentIcon just before the failed lookup, and the exception message carries its
        // resource name.
        int i = R.id.assessmentRteViewer;
        RteViewer rteViewer = (RteViewer) ViewBindings.findChildViewById(view, R.id.assessmentRteViewer);
        if (rteViewer != null) {
            i = R.id.ivCommentIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCommentIcon);
            if (imageView != null) {
                i = R.id.ivCompletionIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCompletionIcon);
                if (imageView2 != null) {
                    i = R.id.ivCriteriaIcon;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCriteriaIcon);
                    if (imageView3 != null) {
                        i = R.id.ivPointsArrow;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPointsArrow);
                        if (imageView4 != null) {
                            i = R.id.ivPointsIcon;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPointsIcon);
                            if (imageView5 != null) {
                                // Required but not stored: the card must exist for bind to
                                // succeed, yet no field references it.
                                i = R.id.materialCardView;
                                if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.materialCardView)) != null) {
                                    i = R.id.rvCriteriaValues;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvCriteriaValues);
                                    if (recyclerView != null) {
                                        i = R.id.tvCommentTitle;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCommentTitle);
                                        if (textView != null) {
                                            i = R.id.tvCompletionTitle;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCompletionTitle);
                                            if (textView2 != null) {
                                                i = R.id.tvCompletionValue;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCompletionValue);
                                                if (textView3 != null) {
                                                    i = R.id.tvCriteriaTitle;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCriteriaTitle);
                                                    if (textView4 != null) {
                                                        i = R.id.tvCriteriaValue;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCriteriaValue);
                                                        if (textView5 != null) {
                                                            i = R.id.tvPointsTitle;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPointsTitle);
                                                            if (textView6 != null) {
                                                                i = R.id.tvPointsValue;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPointsValue);
                                                                if (textView7 != null) {
                                                                    // tvTitle is also checked for presence only, so
                                                                    // changing its text needs a lookup outside this
                                                                    // binding.
                                                                    i = R.id.tvTitle;
                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
                                                                        i = R.id.vCommentDividerBottom;
                                                                        View findViewById = ViewBindings.findChildViewById(view, R.id.vCommentDividerBottom);
                                                                        if (findViewById != null) {
                                                                            i = R.id.vCommentDividerTop;
                                                                            View findViewById2 = ViewBindings.findChildViewById(view, R.id.vCommentDividerTop);
                                                                            if (findViewById2 != null) {
                                                                                i = R.id.vCompletionDivider;
                                                                                View findViewById3 = ViewBindings.findChildViewById(view, R.id.vCompletionDivider);
                                                                                if (findViewById3 != null) {
                                                                                    i = R.id.vCriteriaDivider;
                                                                                    View findViewById4 = ViewBindings.findChildViewById(view, R.id.vCriteriaDivider);
                                                                                    if (findViewById4 != null) {
                                                                                        i = R.id.vPointsClickable;
                                                                                        View findViewById5 = ViewBindings.findChildViewById(view, R.id.vPointsClickable);
                                                                                        if (findViewById5 != null) {
                                                                                            i = R.id.vPointsDivider;
                                                                                            View findViewById6 = ViewBindings.findChildViewById(view, R.id.vPointsDivider);
                                                                                            if (findViewById6 != null) {
                                                                                                // The cast happens only once every child has been
                                                                                                // found; the root itself is not searched by id.
                                                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                                                return new AssessmentCriteriaBinding(linearLayout, rteViewer, imageView, imageView2, imageView3, imageView4, imageView5, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6);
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
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry name, and it throws Resources.NotFoundException if the id is unknown
        // to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the LinearLayout passed to the constructor; the narrowed return type spares callers
     * a cast when they attach it.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
