/*
 * Holds references to the views of one submission file row: the file type icon, name, upload time,
 * a Material upload progress indicator, a divider, two title and score texts, and a more icon.
 * Both inflate overloads end in bind. bind looks up the eight children by id in declaration order
 * and stops at the first missing one, so the layout must contain all of them. It builds the object
 * only when every lookup succeeds, and casts the root to LinearLayout.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds the views of R.layout.submission_file_item that its callers use.
 */
public final class SubmissionFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileUploadTime;

  @NonNull
  public final LinearProgressIndicator piUploadProgress;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTurnitinTitle;

  @NonNull
  public final TextView tvTurnitinScore;

  @NonNull
  public final ImageView ivMore;

  private SubmissionFileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFileType,
      @NonNull TextView tvFileName, @NonNull TextView tvFileUploadTime,
      @NonNull LinearProgressIndicator piUploadProgress, @NonNull View divider,
      @NonNull TextView tvTurnitinTitle, @NonNull TextView tvTurnitinScore,
      @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivFileType = ivFileType;
    this.tvFileName = tvFileName;
    this.tvFileUploadTime = tvFileUploadTime;
    this.piUploadProgress = piUploadProgress;
    this.divider = divider;
    this.tvTurnitinTitle = tvTurnitinTitle;
    this.tvTurnitinScore = tvTurnitinScore;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached here. With attachToParent
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.submission_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this block with id holding the id just tried, and later
    // lookups are skipped. For example, if the progress indicator is missing, id is
    // R.id.piUploadProgress and the message names that resource.
    missingId: {
      id = R.id.ivFileType;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileUploadTime;
      TextView tvFileUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUploadTime == null) {
        break missingId;
      }

      id = R.id.piUploadProgress;
      // The result is cast to the local's type, so a view with this id of another class throws
      // ClassCastException instead of taking the missing-id path.
      LinearProgressIndicator piUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (piUploadProgress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvTurnitinTitle;
      TextView tvTurnitinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnitinTitle == null) {
        break missingId;
      }

      id = R.id.tvTurnitinScore;
      TextView tvTurnitinScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnitinScore == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Reached only when all eight views are found; the cast fails if the root is not a
      // LinearLayout.
      return new SubmissionFileItemBinding((LinearLayout) rootView,
          ivFileType, tvFileName, tvFileUploadTime, piUploadProgress, divider, tvTurnitinTitle,
          tvTurnitinScore, ivMore);
    }
    // The failing id becomes its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
