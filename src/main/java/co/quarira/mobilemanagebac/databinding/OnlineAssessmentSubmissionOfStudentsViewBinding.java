/*
 * Gives typed access to the opening-date card and the RecyclerView of the students' submissions
 * layout. inflate creates the tree and passes its root to bind. bind finds the openingDate view,
 * wraps it with OpeningCardBinding.bind, then finds the RecyclerView. A missing ID stops binding
 * with NullPointerException naming it. The root is kept as a plain View and never cast.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.OpeningCardBinding;
import co.quarira.mobilemanagebac.R;

/**
 * Binds R.layout.online_assessment_submission_of_students_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class OnlineAssessmentSubmissionOfStudentsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the OpeningCardBinding built over the found openingDate view, so its children are
   * reached through that binding and not through the root.
   */
  @NonNull
  public final OpeningCardBinding openingDate;

  @NonNull
  public final RecyclerView recyclerView;

  private OnlineAssessmentSubmissionOfStudentsViewBinding(@NonNull View rootView,
      @NonNull OpeningCardBinding openingDate, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.openingDate = openingDate;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineAssessmentSubmissionOfStudentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineAssessmentSubmissionOfStudentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated root, not the parent, reaches bind. The
    // parent only shapes layout params and is added to by hand when requested.
    View root = inflater.inflate(R.layout.online_assessment_submission_of_students_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineAssessmentSubmissionOfStudentsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openingDate;
      // Fetched as a plain View since the typed access comes from OpeningCardBinding.bind just
      // below.
      View openingDate = ViewBindings.findChildViewById(rootView, id);
      if (openingDate == null) {
        break missingId;
      }
      // Runs before recyclerView is looked up, so OpeningCardBinding.bind executes even if the
      // RecyclerView later turns out to be missing.
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached after both lookups succeed, and the root is stored uncast.
      return new OnlineAssessmentSubmissionOfStudentsViewBinding(rootView,
          binding_openingDate, recyclerView);
    }
    // Reports the last ID tried, e.g. a missing recyclerView gives a message ending in
    // "id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
