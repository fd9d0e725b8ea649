/*
 * Holds the grade scales bottom sheet's root LinearLayout, the binding of its included navigation
 * title header, and its RecyclerView list. Both inflate methods end in bind, which finds the
 * header and the list by id. bind throws a NullPointerException naming the first one that is
 * absent, so a returned binding has both.
 */
package databinding;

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
 * Binds the views of R.layout.grade_scales_bottom_sheet_dialog that its callers use.
 */
public final class GradeScalesBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationTitleBinding header;

  @NonNull
  public final RecyclerView list;

  private GradeScalesBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationTitleBinding header, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeScalesBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeScalesBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only gives the root its layout params. The root is added
    // to parent afterwards when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.grade_scales_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeScalesBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is an included layout, found as a plain View and wrapped in
      // NavigationTitleBinding before the list is looked up. A missing list therefore still fails
      // after this wrapping.
      NavigationTitleBinding binding_header = NavigationTitleBinding.bind(header);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new GradeScalesBottomSheetDialogBinding((LinearLayout) rootView, binding_header, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
