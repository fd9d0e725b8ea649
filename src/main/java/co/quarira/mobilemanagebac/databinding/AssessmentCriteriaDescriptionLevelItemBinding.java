/*
 * Binds one level row of the assessment criteria description: a value text, an image and a
 * description text inside a LinearLayout root. bind looks the three children up in the order
 * value, image, description, stops at the first one absent and throws with its resource name. Only
 * when all three exist does it cast the root and build the binding. The inflate overloads feed
 * bind the freshly inflated root.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.assessment_criteria_description_level_item that its callers use.
 */
public final class AssessmentCriteriaDescriptionLevelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ImageView ivAchieved;

  @NonNull
  public final TextView tvDescription;

  /**
   * Parameter order matches the order in which bind passes the views. tvValue and tvDescription
   * share a type, so swapping them would still compile but would bind each field to the other
   * view.
   */
  private AssessmentCriteriaDescriptionLevelItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvValue, @NonNull ImageView ivAchieved, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvValue = tvValue;
    this.ivAchieved = ivAchieved;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentCriteriaDescriptionLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentCriteriaDescriptionLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assessment_criteria_description_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentCriteriaDescriptionLevelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Required like the other two, since bind has no optional views; a layout variant lacking
      // ivAchieved throws here, after tvValue has been found.
      id = R.id.ivAchieved;
      ImageView ivAchieved = ViewBindings.findChildViewById(rootView, id);
      if (ivAchieved == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new AssessmentCriteriaDescriptionLevelItemBinding((LinearLayout) rootView,
          tvValue, ivAchieved, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
