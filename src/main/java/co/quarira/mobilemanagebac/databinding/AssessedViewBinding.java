/*
 * Gives typed access to the single tvAssessed text view of assessed_view. bind keeps the given
 * view as a plain View, with no cast. It fails with a NullPointerException naming tvAssessed when
 * that child is absent, and the inflate overloads load the layout and route through bind.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds R.layout.assessed_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class AssessedViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAssessed;

  private AssessedViewBinding(@NonNull View rootView, @NonNull TextView tvAssessed) {
    this.rootView = rootView;
    this.tvAssessed = tvAssessed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps root as the inflated view rather than parent; the manual addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.assessed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessedViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAssessed;
      TextView tvAssessed = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessed == null) {
        break missingId;
      }

      return new AssessedViewBinding(rootView, tvAssessed);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
