/*
 * Gives typed access to an onboarding page's image, description text and title text under a
 * ConstraintLayout root. inflate creates the page's view tree and passes its root to bind. bind
 * finds the three views in order and throws NullPointerException naming the first absent ID.
 * Callers may also skip bind and use the public constructor directly with views they already hold.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.on_boardnig_page_fragment, one onboarding page.
 */
public final class OnBoardnigPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public, unlike the private constructors of the other bindings here, so an instance can be
   * built without any lookup. This path performs no null check or cast, so callers must pass views
   * that match the layout.
   */
  public OnBoardnigPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists; pass null and false to get a detached page root. The
   * parent, when given, only supplies layout params, and the root is added to it by hand.
   */
  @NonNull
  public static OnBoardnigPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boardnig_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardnigPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out here on null. The shared id variable then names the view that could not be
    // found.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts only after all three views were found. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new OnBoardnigPageFragmentBinding((ConstraintLayout) rootView, ivImage, tvDescription,
          tvTitle);
    }
    // The resource name makes the error readable, e.g. a missing tvDescription yields a message
    // ending in "id/tvDescription".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
