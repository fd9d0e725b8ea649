/*
 * Binds the student_with_submission_status_item layout, with a LinearLayout root, to seven typed
 * children: a ConstraintLayout, three ImageViews, two TextViews and a TagView. Both inflate
 * overloads send the inflated root to bind. bind looks up each child by ID in order and throws a
 * NullPointerException naming the first missing one. Otherwise it returns an instance whose fields
 * are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

/**
 * Binds the views of R.layout.student_with_submission_status_item that its callers use.
 */
public final class StudentWithSubmissionStatusItemBinding implements ViewBinding {
  /**
   * The outer root returned by getRoot. It is distinct from the layout field, which is a child
   * found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout child under the R.id.layout ID, not the root. getRoot returns the enclosing
   * LinearLayout instead.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivStudentPhoto;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivAnnotationStatus;

  @NonNull
  public final TagView tagView;

  /**
   * Private, so bind is the only caller, and it passes views already checked to be non-null.
   */
  private StudentWithSubmissionStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivStudentPhoto,
      @NonNull TextView tvStudentName, @NonNull TextView tvDueDate, @NonNull ImageView ivLock,
      @NonNull ImageView ivAnnotationStatus, @NonNull TagView tagView) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivStudentPhoto = ivStudentPhoto;
    this.tvStudentName = tvStudentName;
    this.tvDueDate = tvDueDate;
    this.ivLock = ivLock;
    this.ivAnnotationStatus = ivAnnotationStatus;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentWithSubmissionStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout_ attributes stay unapplied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentWithSubmissionStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Passing attachToParent as true with a
    // null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.student_with_submission_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentWithSubmissionStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the error path, with id still holding
    // the failing ID.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ivStudentPhoto;
      ImageView ivStudentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentPhoto == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivAnnotationStatus;
      ImageView ivAnnotationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnotationStatus == null) {
        break missingId;
      }

      id = R.id.tagView;
      // Assigned straight to TagView, so the view under this ID must be that type or a subclass.
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all seven
      // children were found.
      return new StudentWithSubmissionStatusItemBinding((LinearLayout) rootView,
          layout, ivStudentPhoto, tvStudentName, tvDueDate, ivLock, ivAnnotationStatus, tagView);
    }
    // For example, if ivLock and tagView are both missing, the break happens at ivLock, so the
    // message names only ivLock's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
