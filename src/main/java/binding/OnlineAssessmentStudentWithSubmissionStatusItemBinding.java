/*
 * Holds direct references to the child views of one student row layout (photo, name, tag view,
 * created-at row, its time text and a more icon), so callers skip repeated lookups. Callers get an
 * instance from either inflate overload, both of which end in bind, or by calling bind on a view
 * already inflated. bind looks up each child by id in a fixed order and builds the object only
 * when all six are found. It casts the root to LinearLayout, so the layout's root must be one.
 */
package binding;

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
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

/**
 * Binds the views of R.layout.online_assessment_student_with_submission_status_item that its callers use.
 */
public final class OnlineAssessmentStudentWithSubmissionStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStudentPhoto;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final LinearLayout llCreateAtMore;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final ImageView ivMore;

  private OnlineAssessmentStudentWithSubmissionStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStudentPhoto, @NonNull TextView tvStudentName, @NonNull TagView tagView,
      @NonNull LinearLayout llCreateAtMore, @NonNull TextView tvCreatedAt,
      @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivStudentPhoto = ivStudentPhoto;
    this.tvStudentName = tvStudentName;
    this.tagView = tagView;
    this.llCreateAtMore = llCreateAtMore;
    this.tvCreatedAt = tvCreatedAt;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineAssessmentStudentWithSubmissionStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params the layout file sets on the root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineAssessmentStudentWithSubmissionStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching stays with the
    // check below. With attachToParent true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.online_assessment_student_with_submission_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineAssessmentStudentWithSubmissionStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup straight to the error path, with id still holding
    // the id last tried. For example, if tagView is missing, id is R.id.tagView and the message
    // names that resource.
    missingId: {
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

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.llCreateAtMore;
      LinearLayout llCreateAtMore = ViewBindings.findChildViewById(rootView, id);
      if (llCreateAtMore == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new OnlineAssessmentStudentWithSubmissionStatusItemBinding((LinearLayout) rootView,
          ivStudentPhoto, tvStudentName, tagView, llCreateAtMore, tvCreatedAt, ivMore);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
