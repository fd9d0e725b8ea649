package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import a0.g_2;

import co.quarira.mobilemanagebac.R;
import co.quarira.rte.viewer.ui.RteViewer;

import com.google.android.material.card.MaterialCardView;

import r8.a_2;

/**
 * Holds the views of the assessment criteria layout. The root must be a LinearLayout, and that
 * cast happens only after every lookup succeeds; the root itself is not stored.
 */
public final class AssessmentCriteriaBinding implements a_2 {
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
    public final View vPointsClickable;
    public final View vPointsDivider;

    /**
     * The constructor's parameter order must match the field order, because many arguments share a
     * type and a swap would still compile.
     */
    public AssessmentCriteriaBinding(RteViewer rteViewer, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view, View view2, View view3, View view4, View view5, View view6) {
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
     * Every lookup is checked in a fixed order, and i is updated before each one, so the thrown
     * message names the first id that is missing.
     */
    public static AssessmentCriteriaBinding bind(View view) {
        int i = R.id.assessmentRteViewer;
        RteViewer rteViewer = (RteViewer) g_2.p(R.id.assessmentRteViewer, view);
        if (rteViewer != null) {
            i = R.id.ivCommentIcon;
            ImageView imageView = (ImageView) g_2.p(R.id.ivCommentIcon, view);
            if (imageView != null) {
                i = R.id.ivCompletionIcon;
                ImageView imageView2 = (ImageView) g_2.p(R.id.ivCompletionIcon, view);
                if (imageView2 != null) {
                    i = R.id.ivCriteriaIcon;
                    ImageView imageView3 = (ImageView) g_2.p(R.id.ivCriteriaIcon, view);
                    if (imageView3 != null) {
                        i = R.id.ivPointsArrow;
                        ImageView imageView4 = (ImageView) g_2.p(R.id.ivPointsArrow, view);
                        if (imageView4 != null) {
                            i = R.id.ivPointsIcon;
                            ImageView imageView5 = (ImageView) g_2.p(R.id.ivPointsIcon, view);
                            if (imageView5 != null) {
                                // materialCardView must exist but is not stored; it is checked
                                // only for presence.
                                i = R.id.materialCardView;
                                if (((MaterialCardView) g_2.p(R.id.materialCardView, view)) != null) {
                                    i = R.id.rvCriteriaValues;
                                    RecyclerView recyclerView = (RecyclerView) g_2.p(R.id.rvCriteriaValues, view);
                                    if (recyclerView != null) {
                                        i = R.id.tvCommentTitle;
                                        TextView textView = (TextView) g_2.p(R.id.tvCommentTitle, view);
                                        if (textView != null) {
                                            i = R.id.tvCompletionTitle;
                                            TextView textView2 = (TextView) g_2.p(R.id.tvCompletionTitle, view);
                                            if (textView2 != null) {
                                                i = R.id.tvCompletionValue;
                                                TextView textView3 = (TextView) g_2.p(R.id.tvCompletionValue, view);
                                                if (textView3 != null) {
                                                    i = R.id.tvCriteriaTitle;
                                                    TextView textView4 = (TextView) g_2.p(R.id.tvCriteriaTitle, view);
                                                    if (textView4 != null) {
                                                        i = R.id.tvCriteriaValue;
                                                        TextView textView5 = (TextView) g_2.p(R.id.tvCriteriaValue, view);
                                                        if (textView5 != null) {
                                                            i = R.id.tvPointsTitle;
                                                            TextView textView6 = (TextView) g_2.p(R.id.tvPointsTitle, view);
                                                            if (textView6 != null) {
                                                                i = R.id.tvPointsValue;
                                                                TextView textView7 = (TextView) g_2.p(R.id.tvPointsValue, view);
                                                                if (textView7 != null) {
                                                                    // tvTitle is also required but not kept.
                                                                    i = R.id.tvTitle;
                                                                    if (((TextView) g_2.p(R.id.tvTitle, view)) != null) {
                                                                        i = R.id.vCommentDividerBottom;
                                                                        // The divider and clickable views are bound as plain
                                                                        // View, so any view type with these ids is accepted.
                                                                        View findViewById = g_2.p(R.id.vCommentDividerBottom, view);
                                                                        if (findViewById != null) {
                                                                            i = R.id.vCommentDividerTop;
                                                                            View findViewById2 = g_2.p(R.id.vCommentDividerTop, view);
                                                                            if (findViewById2 != null) {
                                                                                i = R.id.vCompletionDivider;
                                                                                View findViewById3 = g_2.p(R.id.vCompletionDivider, view);
                                                                                if (findViewById3 != null) {
                                                                                    i = R.id.vCriteriaDivider;
                                                                                    View findViewById4 = g_2.p(R.id.vCriteriaDivider, view);
                                                                                    if (findViewById4 != null) {
                                                                                        i = R.id.vPointsClickable;
                                                                                        View findViewById5 = g_2.p(R.id.vPointsClickable, view);
                                                                                        if (findViewById5 != null) {
                                                                                            i = R.id.vPointsDivider;
                                                                                            View findViewById6 = g_2.p(R.id.vPointsDivider, view);
                                                                                            if (findViewById6 != null) {
                                                                                                // This cast still fails with ClassCastException if
                                                                                                // the root is not a LinearLayout, even though the
                                                                                                // variable goes unused.
                                                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                                                return new AssessmentCriteriaBinding(rteViewer, imageView, imageView2, imageView3, imageView4, imageView5, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6);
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
        // Reached on the first null lookup; i then holds that view's id, which is resolved to its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
