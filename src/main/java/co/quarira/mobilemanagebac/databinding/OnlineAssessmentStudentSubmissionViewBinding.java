/*
 * Gives typed access to two views of a single submission entry: the upload-time text and the
 * "more" image. inflate creates the layout and hands its root to bind. bind finds both views in
 * order and throws NullPointerException naming the first absent ID. Because the root is kept as a
 * plain View, bind never casts it, and the root's own class does not matter.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds R.layout.online_assessment_student_submission_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class OnlineAssessmentStudentSubmissionViewBinding implements ViewBinding {
  /**
   * Declared as View rather than a layout class, so getRoot returns exactly what bind received
   * with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSubmissionUploadTime;

  @NonNull
  public final ImageView ivMore;

  private OnlineAssessmentStudentSubmissionViewBinding(@NonNull View rootView,
      @NonNull TextView tvSubmissionUploadTime, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.tvSubmissionUploadTime = tvSubmissionUploadTime;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineAssessmentStudentSubmissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineAssessmentStudentSubmissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned rather than the parent. The parent only sets
    // layout params and is attached to below when attachToParent is true.
    View root = inflater.inflate(R.layout.online_assessment_student_submission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineAssessmentStudentSubmissionViewBinding bind(@NonNull View rootView) {
    // On a break, id still holds the last ID searched, which is the one missing.
    int id;
    missingId: {
      id = R.id.tvSubmissionUploadTime;
      TextView tvSubmissionUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionUploadTime == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Reached only when both views exist, and the root is stored as given.
      return new OnlineAssessmentStudentSubmissionViewBinding(rootView,
          tvSubmissionUploadTime, ivMore);
    }
    // For example, a missing ivMore produces a message ending in "id/ivMore" instead of its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
