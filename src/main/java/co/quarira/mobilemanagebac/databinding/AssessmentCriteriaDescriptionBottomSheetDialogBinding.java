/*
 * Binds the bottom sheet layout's header and criteria list. bind finds header by ID and
 * immediately wraps it with NavigationTitleBinding.bind, so the stored header field is that nested
 * binding rather than the raw view. It then finds rvCriteriaDescription and casts the root to
 * LinearLayout. A missing ID at either lookup ends in a NullPointerException naming it.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.NavigationTitleBinding;
import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.assessment_criteria_description_bottom_sheet_dialog that its callers use.
 */
public final class AssessmentCriteriaDescriptionBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with ID header; that view's own children are reached
   * through it, not through this class.
   */
  @NonNull
  public final NavigationTitleBinding header;

  @NonNull
  public final RecyclerView rvCriteriaDescription;

  private AssessmentCriteriaDescriptionBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationTitleBinding header, @NonNull RecyclerView rvCriteriaDescription) {
    this.rootView = rootView;
    this.header = header;
    this.rvCriteriaDescription = rvCriteriaDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentCriteriaDescriptionBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentCriteriaDescriptionBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assessment_criteria_description_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentCriteriaDescriptionBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapping happens before rvCriteriaDescription is looked up, so if
      // NavigationTitleBinding.bind throws, it does so before this class's own missing-ID check
      // for the list.
      NavigationTitleBinding binding_header = NavigationTitleBinding.bind(header);

      id = R.id.rvCriteriaDescription;
      RecyclerView rvCriteriaDescription = ViewBindings.findChildViewById(rootView, id);
      if (rvCriteriaDescription == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new AssessmentCriteriaDescriptionBottomSheetDialogBinding((LinearLayout) rootView,
          binding_header, rvCriteriaDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
