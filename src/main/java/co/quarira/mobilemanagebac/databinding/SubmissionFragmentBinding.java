/*
 * Gives typed access to the views of the submission_fragment layout: the toolbar and its title,
 * file title, tag view, opening-date card, submission card and list, a lock area with its icon and
 * button, a submit icon and button, and a progress layout. bind checks thirteen IDs in a fixed
 * order and stops at the first missing one, reporting its resource name in a NullPointerException.
 * Two of them, openingDate and progressBar, are wrapped in their own bindings. Callers reach the
 * inner views of those two through the nested objects rather than through this class.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.OpeningCardBinding;
import app.ui.binding.ProgressBinding;
import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the views of R.layout.submission_fragment that its callers use.
 */
public final class SubmissionFragmentBinding implements ViewBinding {
  /**
   * The layout root, held privately and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final OpeningCardBinding openingDate;

  @NonNull
  public final MaterialCardView cvSubmission;

  @NonNull
  public final RecyclerView rvSubmissionList;

  @NonNull
  public final FrameLayout flLock;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final MaterialButton btnSubmissionsLocked;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Despite its name this is a ProgressBinding, not a ProgressBar; bind finds its view by ID and
   * wraps it.
   */
  @NonNull
  public final ProgressBinding progressBar;

  private SubmissionFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvFileTitle, @NonNull TagView tagView,
      @NonNull OpeningCardBinding openingDate, @NonNull MaterialCardView cvSubmission,
      @NonNull RecyclerView rvSubmissionList, @NonNull FrameLayout flLock,
      @NonNull ImageView ivLock, @NonNull MaterialButton btnSubmissionsLocked,
      @NonNull ImageView ivSubmit, @NonNull MaterialButton btnSubmit,
      @NonNull ProgressBinding progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvFileTitle = tvFileTitle;
    this.tagView = tagView;
    this.openingDate = openingDate;
    this.cvSubmission = cvSubmission;
    this.rvSubmissionList = rvSubmissionList;
    this.flLock = flLock;
    this.ivLock = ivLock;
    this.btnSubmissionsLocked = btnSubmissionsLocked;
    this.ivSubmit = ivSubmit;
    this.btnSubmit = btnSubmit;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached layout; with no parent the inflater makes no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the new root. The parent, when
    // given, only shapes the layout params, and addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.submission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Each break leaves the labeled block with it still set,
    // which is how the message after the block knows which of the thirteen IDs failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvFileTitle;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.openingDate;
      // Looked up as a plain View, since only the wrapping OpeningCardBinding needs its type; it
      // is bound next.
      View openingDate = ViewBindings.findChildViewById(rootView, id);
      if (openingDate == null) {
        break missingId;
      }
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.cvSubmission;
      MaterialCardView cvSubmission = ViewBindings.findChildViewById(rootView, id);
      if (cvSubmission == null) {
        break missingId;
      }

      id = R.id.rvSubmissionList;
      RecyclerView rvSubmissionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubmissionList == null) {
        break missingId;
      }

      id = R.id.flLock;
      FrameLayout flLock = ViewBindings.findChildViewById(rootView, id);
      if (flLock == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.btnSubmissionsLocked;
      MaterialButton btnSubmissionsLocked = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmissionsLocked == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Same pattern as openingDate: found as a View and wrapped in ProgressBinding before the
      // constructor call.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      // Arguments follow the constructor's order; the cast makes bind throw ClassCastException for
      // a root that is not a LinearLayout.
      return new SubmissionFragmentBinding((LinearLayout) rootView,
          toolbar, tvToolbarTitle, tvFileTitle, tagView, binding_openingDate, cvSubmission,
          rvSubmissionList, flLock, ivLock, btnSubmissionsLocked, ivSubmit, btnSubmit,
          binding_progressBar);
    }
    // For example, if ivLock is absent, the first eight lookups succeed, id is left at
    // R.id.ivLock, and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
