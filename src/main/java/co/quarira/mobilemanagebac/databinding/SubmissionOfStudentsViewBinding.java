/*
 * Gives typed access to the opening-date card, tag view and list of submission_of_students_view.
 * bind looks up openingDate, tagView and recyclerView in that order, wrapping the first in an
 * OpeningCardBinding. It throws a NullPointerException naming the first ID not found. Because the
 * root is kept as a plain View, bind takes any view that holds these three children.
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
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;

/**
 * Binds R.layout.submission_of_students_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class SubmissionOfStudentsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding, so the card's inner views are reached through it rather than through fields
   * here.
   */
  @NonNull
  public final OpeningCardBinding openingDate;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final RecyclerView recyclerView;

  private SubmissionOfStudentsViewBinding(@NonNull View rootView,
      @NonNull OpeningCardBinding openingDate, @NonNull TagView tagView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.openingDate = openingDate;
    this.tagView = tagView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionOfStudentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionOfStudentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps root as the inflated layout for bind. With attachToParent true, the
    // view is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.submission_of_students_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionOfStudentsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openingDate;
      View openingDate = ViewBindings.findChildViewById(rootView, id);
      if (openingDate == null) {
        break missingId;
      }
      // Wrapped immediately; later lookups can still fail and throw, discarding it.
      OpeningCardBinding binding_openingDate = OpeningCardBinding.bind(openingDate);

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SubmissionOfStudentsViewBinding(rootView,
          binding_openingDate, tagView, recyclerView);
    }
    // Resolves the recorded id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
