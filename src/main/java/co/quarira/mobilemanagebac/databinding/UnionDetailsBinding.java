/*
 * Gives typed access to the info container inside union_details, whose root is a NestedScrollView.
 * bind looks up llInfo once and either returns it with the cast root or throws a
 * NullPointerException naming that ID.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the views of R.layout.union_details that its callers use.
 */
public final class UnionDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only child view this binding exposes; the scroll root comes from getRoot.
   */
  @NonNull
  public final LinearLayout llInfo;

  private UnionDetailsBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llInfo) {
    this.rootView = rootView;
    this.llInfo = llInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated scroll view. parent must be non-null when attachToParent is
    // true, since root is then added to it by hand.
    View root = inflater.inflate(R.layout.union_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; anything else throws ClassCastException.
      return new UnionDetailsBinding((NestedScrollView) rootView, llInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
