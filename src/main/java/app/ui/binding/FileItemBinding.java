/*
 * Binds a file row whose LinearLayout root holds the images ivFileType and ivMore and the text
 * views tvOnlineAssessmentSubmission and tvSubmissionUploadTime. bind requires all four children
 * by id, but the holder keeps only ivMore and tvSubmissionUploadTime, so the other two act as a
 * layout check. The root cast runs last, after every lookup has passed.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;

public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvSubmissionUploadTime;

  public FileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvSubmissionUploadTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvSubmissionUploadTime = tvSubmissionUploadTime;
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing ivFileType fails bind even though this view is not stored.
      id = R.id.ivFileType;
      ImageView ivFileType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The same holds for tvOnlineAssessmentSubmission: it must exist for bind to return, though
      // the holder never keeps it.
      id = R.id.tvOnlineAssessmentSubmission;
      TextView tvOnlineAssessmentSubmission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineAssessmentSubmission == null) {
        break missingId;
      }

      id = R.id.tvSubmissionUploadTime;
      TextView tvSubmissionUploadTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionUploadTime == null) {
        break missingId;
      }

      // The root is not kept, but it still has to be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new FileItemBinding(root, ivMore, tvSubmissionUploadTime);
    }
    // With four ids checked in order, the message names the earliest absent one, such as ivMore
    // when ivFileType exists but ivMore does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
