/*
 * Binds the assessment view: a rich-text viewer, a criteria values list, and rows of icon, title,
 * value and divider views for completion, points, criteria and comment. bind resolves twenty
 * children by ID in one fixed sequence and exits the labeled block at the first one absent,
 * throwing with that ID's resource name. Otherwise it passes all twenty to the constructor in the
 * same sequence. rootView stays an uncast View. The inflate overloads load assessment_view and
 * delegate to bind.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.rte.viewer.ui.RteViewer;

/**
 * Binds R.layout.assessment_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class AssessmentViewBinding implements ViewBinding {
  /**
   * Kept as a plain View; bind does not cast it, so any root type is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * bind only requires a view of this type to be present under assessmentRteViewer; it sets
   * nothing on it.
   */
  @NonNull
  public final RteViewer assessmentRteViewer;

  @NonNull
  public final RecyclerView rvCriteriaValues;

  @NonNull
  public final ImageView ivCompletionIcon;

  @NonNull
  public final TextView tvCompletionTitle;

  @NonNull
  public final TextView tvCompletionValue;

  @NonNull
  public final View vCompletionDivider;

  @NonNull
  public final ImageView ivPointsIcon;

  @NonNull
  public final TextView tvPointsTitle;

  @NonNull
  public final TextView tvPointsValue;

  @NonNull
  public final ImageView ivPointsArrow;

  /**
   * Bound as a bare View, so only View methods such as click listeners and visibility are
   * available through this field without a cast.
   */
  @NonNull
  public final View vPointsClickable;

  @NonNull
  public final View vPointsDivider;

  @NonNull
  public final ImageView ivCriteriaIcon;

  @NonNull
  public final TextView tvCriteriaTitle;

  @NonNull
  public final TextView tvCriteriaValue;

  @NonNull
  public final View vCriteriaDivider;

  @NonNull
  public final View vCommentDividerTop;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final View vCommentDividerBottom;

  /**
   * Twenty view parameters, many of the same type (TextView, ImageView, View). Their order must
   * match both the field assignments and the argument list in bind, because a swap between
   * same-typed slots compiles and silently binds the wrong view.
   */
  private AssessmentViewBinding(@NonNull View rootView, @NonNull RteViewer assessmentRteViewer,
      @NonNull RecyclerView rvCriteriaValues,
      @NonNull ImageView ivCompletionIcon,
      @NonNull TextView tvCompletionTitle,
      @NonNull TextView tvCompletionValue,
      @NonNull View vCompletionDivider,
      @NonNull ImageView ivPointsIcon,
      @NonNull TextView tvPointsTitle,
      @NonNull TextView tvPointsValue,
      @NonNull ImageView ivPointsArrow,
      @NonNull View vPointsClickable,
      @NonNull View vPointsDivider,
      @NonNull ImageView ivCriteriaIcon,
      @NonNull TextView tvCriteriaTitle,
      @NonNull TextView tvCriteriaValue,
      @NonNull View vCriteriaDivider,
      @NonNull View vCommentDividerTop,
      @NonNull ImageView ivCommentIcon,
      @NonNull TextView tvCommentTitle,
      @NonNull View vCommentDividerBottom) {
    this.rootView = rootView;
    // Each field is assigned once here and is final, so the binding keeps exactly the views bind
    // found for the life of the object.
    this.assessmentRteViewer = assessmentRteViewer;
    this.rvCriteriaValues = rvCriteriaValues;
    this.ivCompletionIcon = ivCompletionIcon;
    this.tvCompletionTitle = tvCompletionTitle;
    this.tvCompletionValue = tvCompletionValue;
    this.vCompletionDivider = vCompletionDivider;
    this.ivPointsIcon = ivPointsIcon;
    this.tvPointsTitle = tvPointsTitle;
    this.tvPointsValue = tvPointsValue;
    this.ivPointsArrow = ivPointsArrow;
    this.vPointsClickable = vPointsClickable;
    this.vPointsDivider = vPointsDivider;
    this.ivCriteriaIcon = ivCriteriaIcon;
    this.tvCriteriaTitle = tvCriteriaTitle;
    this.tvCriteriaValue = tvCriteriaValue;
    this.vCriteriaDivider = vCriteriaDivider;
    this.vCommentDividerTop = vCommentDividerTop;
    this.ivCommentIcon = ivCommentIcon;
    this.tvCommentTitle = tvCommentTitle;
    this.vCommentDividerBottom = vCommentDividerBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was passed to bind, which after inflate is the inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static AssessmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.assessment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, and id always holds the last ID tried,
    // so it names exactly the missing view. If ivCompletionIcon and every earlier view are found
    // but tvCompletionTitle is not, the break leaves id equal to R.id.tvCompletionTitle.
    missingId: {
      id = R.id.assessmentRteViewer;
      RteViewer assessmentRteViewer = ViewBindings.findChildViewById(rootView, id);
      if (assessmentRteViewer == null) {
        break missingId;
      }

      id = R.id.rvCriteriaValues;
      RecyclerView rvCriteriaValues = ViewBindings.findChildViewById(rootView, id);
      if (rvCriteriaValues == null) {
        break missingId;
      }

      id = R.id.ivCompletionIcon;
      ImageView ivCompletionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletionIcon == null) {
        break missingId;
      }

      id = R.id.tvCompletionTitle;
      TextView tvCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionTitle == null) {
        break missingId;
      }

      id = R.id.tvCompletionValue;
      TextView tvCompletionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionValue == null) {
        break missingId;
      }

      id = R.id.vCompletionDivider;
      View vCompletionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCompletionDivider == null) {
        break missingId;
      }

      id = R.id.ivPointsIcon;
      ImageView ivPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsIcon == null) {
        break missingId;
      }

      id = R.id.tvPointsTitle;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvPointsValue;
      TextView tvPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsValue == null) {
        break missingId;
      }

      id = R.id.ivPointsArrow;
      ImageView ivPointsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsArrow == null) {
        break missingId;
      }

      // vPointsClickable and the dividers are looked up as plain View, so any view type carrying
      // these IDs passes the check.
      id = R.id.vPointsClickable;
      View vPointsClickable = ViewBindings.findChildViewById(rootView, id);
      if (vPointsClickable == null) {
        break missingId;
      }

      id = R.id.vPointsDivider;
      View vPointsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPointsDivider == null) {
        break missingId;
      }

      id = R.id.ivCriteriaIcon;
      ImageView ivCriteriaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCriteriaIcon == null) {
        break missingId;
      }

      id = R.id.tvCriteriaTitle;
      TextView tvCriteriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriaTitle == null) {
        break missingId;
      }

      id = R.id.tvCriteriaValue;
      TextView tvCriteriaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriaValue == null) {
        break missingId;
      }

      id = R.id.vCriteriaDivider;
      View vCriteriaDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCriteriaDivider == null) {
        break missingId;
      }

      // The comment block has top and bottom dividers around its icon and title, but no value text
      // among the required views.
      id = R.id.vCommentDividerTop;
      View vCommentDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vCommentDividerTop == null) {
        break missingId;
      }

      id = R.id.ivCommentIcon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty views were found.
      id = R.id.vCommentDividerBottom;
      View vCommentDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vCommentDividerBottom == null) {
        break missingId;
      }

      // Arguments follow the bind lookup order, which matches the constructor's parameter order.
      return new AssessmentViewBinding(rootView, assessmentRteViewer, rvCriteriaValues, ivCompletionIcon, tvCompletionTitle, tvCompletionValue, vCompletionDivider, ivPointsIcon, tvPointsTitle, tvPointsValue, ivPointsArrow, vPointsClickable, vPointsDivider, ivCriteriaIcon, tvCriteriaTitle, tvCriteriaValue, vCriteriaDivider, vCommentDividerTop, ivCommentIcon, tvCommentTitle, vCommentDividerBottom);
    }
    // Reached only through a break, so id is the missing view's ID; getResourceName gives its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
