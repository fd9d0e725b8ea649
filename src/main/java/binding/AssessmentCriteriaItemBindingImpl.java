/*
 * Gives typed access to the two text views of the assessment_criteria_item layout. Both inflate
 * methods inflate the layout and end in bind. bind looks up the description view and then the
 * value view, and builds the binding only when both exist; otherwise it throws with the name of
 * the first absent ID. getRoot returns the LinearLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.assessment_criteria_item that its callers use.
 */
public final class AssessmentCriteriaItemBindingImpl implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvValue;

  private AssessmentCriteriaItemBindingImpl(@NonNull LinearLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentCriteriaItemBindingImpl inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentCriteriaItemBindingImpl inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the item itself. When attachToParent is
    // true, the item is added to the parent afterwards, and the parent then must not be null.
    View root = inflater.inflate(R.layout.assessment_criteria_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentCriteriaItemBindingImpl bind(@NonNull View rootView) {
    int id;
    // A missing tvDescription breaks out before tvValue is looked up, so the error names
    // tvDescription even when both views are absent.
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new AssessmentCriteriaItemBindingImpl((LinearLayout) rootView, tvDescription, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
