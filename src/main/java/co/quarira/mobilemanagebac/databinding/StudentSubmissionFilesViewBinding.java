/*
 * Gives typed access to the parts of student_submission_files_view: an opening-date card, a locked
 * notice, a file list, an add icon and a submit button. bind searches rootView for each ID in
 * order and wraps the opening-date card in its own OpeningCardBinding as soon as it is found. It
 * throws with the resource name of the first missing view. The root stays a plain View, so bind
 * accepts whatever view holds these children.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.OpeningCardBinding;
import co.quarira.mobilemanagebac.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.student_submission_files_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class StudentSubmissionFilesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding rather than a view, so callers reach the card's own children through it
   * instead of looking them up again.
   */
  @NonNull
  public final OpeningCardBinding openingDate;

  @NonNull
  public final TextView tvLocked;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final MaterialButton btnSubmit;

  private StudentSubmissionFilesViewBinding(@NonNull View rootView,
      @NonNull OpeningCardBinding openingDate, @NonNull TextView tvLocked,
      @NonNull RecyclerView recyclerView, @NonNull ImageView ivAdd,
      @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.openingDate = openingDate;
    this.tvLocked = tvLocked;
    this.recyclerView = recyclerView;
    this.ivAdd = ivAdd;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentSubmissionFilesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentSubmissionFilesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the layout itself. When attachToParent is true, parent must not be
    // null, because root is added to it by hand.
    View root = inflater.inflate(R.layout.student_submission_files_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentSubmissionFilesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openingDate;
      View openingDate = ViewBindings.findChildViewById(rootView, id);
      if (openingDate == null) {
        break missingId;
      }
      // Created right after the card is found, before the other lookups; if a later ID is missing,
      // it is discarded along with the exception.
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.tvLocked;
      TextView tvLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvLocked == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, so any View that contains these IDs is
      // accepted.
      return new StudentSubmissionFilesViewBinding(rootView,
          binding_openingDate, tvLocked, recyclerView, ivAdd, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
