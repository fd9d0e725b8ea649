/*
 * Gives typed access to the views of the activity_border layout: a title text, a toolbar, a
 * BorderDetectionImageView and a MagnifierView under a ConstraintLayout root. inflate builds the
 * view tree and passes it to bind. bind looks up each child by id and either returns the holder or
 * throws, naming the first id not found. The fields are final, so a binding stays tied to the one
 * tree it was bound to.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.thegrizzlylabs.geniusscan.sdk.ui.BorderDetectionImageView;
import com.thegrizzlylabs.geniusscan.sdk.ui.MagnifierView;

public final class ActivityBorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView borderTitle;

  @NonNull
  public final Toolbar borderToolbar;

  @NonNull
  public final BorderDetectionImageView imageView;

  @NonNull
  public final MagnifierView magnifierView;

  private ActivityBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView borderTitle, @NonNull Toolbar borderToolbar,
      @NonNull BorderDetectionImageView imageView, @NonNull MagnifierView magnifierView) {
    this.rootView = rootView;
    this.borderTitle = borderTitle;
    this.borderToolbar = borderToolbar;
    this.imageView = imageView;
    this.magnifierView = magnifierView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the new root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and then added by hand, so root is the layout's own
    // root rather than the parent. With attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup break out with id already set to the missing
    // view, so the error path below can name it.
    missingId: {
      id = R.id.borderTitle;
      AppCompatTextView borderTitle = rootView.findViewById(id);
      if (borderTitle == null) {
        break missingId;
      }

      id = R.id.border_toolbar;
      Toolbar borderToolbar = rootView.findViewById(id);
      if (borderToolbar == null) {
        break missingId;
      }

      id = R.id.image_view;
      BorderDetectionImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.magnifier_view;
      MagnifierView magnifierView = rootView.findViewById(id);
      if (magnifierView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Calling bind on any other view
      // type throws ClassCastException.
      return new ActivityBorderBinding((ConstraintLayout) rootView, borderTitle, borderToolbar,
          imageView, magnifierView);
    }
    // getResourceName turns the numeric id into its resource name, so a missing magnifier gives a
    // message naming the magnifier_view entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
