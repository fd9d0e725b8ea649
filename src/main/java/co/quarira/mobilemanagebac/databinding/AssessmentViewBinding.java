package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.rte.viewer.ui.RteViewer;

/**
 * Binds R.layout.assessment_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class AssessmentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RteViewer assessmentRteViewer;

  @NonNull
  public final RecyclerView rvCriteriaValues;

  private AssessmentViewBinding(@NonNull View rootView, @NonNull RteViewer assessmentRteViewer,
      @NonNull RecyclerView rvCriteriaValues) {
    this.rootView = rootView;
    this.assessmentRteViewer = assessmentRteViewer;
    this.rvCriteriaValues = rvCriteriaValues;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assessment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentViewBinding bind(@NonNull View rootView) {
    int id;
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

      return new AssessmentViewBinding(rootView, assessmentRteViewer, rvCriteriaValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
