package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;

/**
 * Keeps only ivMore and the upload time text. ivFileType and tvOnlineAssessmentSubmission are
 * checked in bind but not stored.
 */
public final class FileItemBinding implements r8.a_2 {
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvSubmissionUploadTime;

  public FileItemBinding(@NonNull ImageView ivMore,
      @NonNull TextView tvSubmissionUploadTime) {
    this.ivMore = ivMore;
    this.tvSubmissionUploadTime = tvSubmissionUploadTime;
  }

  /**
   * Checks all four children in order and throws for the first one missing.
   */
  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivFileType is required even though it is not stored.
      id = R.id.ivFileType;
      ImageView ivFileType = (ImageView) a0.g_2.p(id, rootView);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) a0.g_2.p(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      // tvOnlineAssessmentSubmission must also be present for binding to succeed.
      id = R.id.tvOnlineAssessmentSubmission;
      TextView tvOnlineAssessmentSubmission = (TextView) a0.g_2.p(id, rootView);
      if (tvOnlineAssessmentSubmission == null) {
        break missingId;
      }

      id = R.id.tvSubmissionUploadTime;
      TextView tvSubmissionUploadTime = (TextView) a0.g_2.p(id, rootView);
      if (tvSubmissionUploadTime == null) {
        break missingId;
      }

      // The root is not kept, but it still has to be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // The root cast above runs only after all four lookups succeed.
      return new FileItemBinding(ivMore, tvSubmissionUploadTime);
    }
    // The message names the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
