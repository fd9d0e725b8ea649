/*
 * Wraps the native dashboard layout, which has the same shape as the calendar one. A FrameLayout
 * root holds a button, a LinearLayout container and a RentenixView. bind casts the root into
 * nativeDashboardFragment and then checks the other three views in order. It either returns a
 * complete binding or throws, naming the first missing id.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;
import co.quarira.rentenix.RentenixView;

public final class FragmentNativeDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Same object as rootView; getRoot and this field are interchangeable.
   */
  @NonNull
  public final FrameLayout nativeDashboardFragment;

  @NonNull
  public final LinearLayout tlwebviewContainer;

  @NonNull
  public final RentenixView rentenixView;

  private FragmentNativeDashboardBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull FrameLayout nativeDashboardFragment, @NonNull LinearLayout tlwebviewContainer,
      @NonNull RentenixView rentenixView) {
    this.rootView = rootView;
    this.button = button;
    this.nativeDashboardFragment = nativeDashboardFragment;
    this.tlwebviewContainer = tlwebviewContainer;
    this.rentenixView = rentenixView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_native_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no null check; a root of another class throws
      // ClassCastException.
      FrameLayout nativeDashboardFragment = (FrameLayout) rootView;

      id = R.id.tlwebview_container;
      LinearLayout tlwebviewContainer = rootView.findViewById(id);
      if (tlwebviewContainer == null) {
        break missingId;
      }

      // A view with this id but of a class other than RentenixView fails the implicit cast from
      // findViewById.
      id = R.id.rentenixView;
      RentenixView rentenixView = rootView.findViewById(id);
      if (rentenixView == null) {
        break missingId;
      }

      return new FragmentNativeDashboardBinding((FrameLayout) rootView, button,
          nativeDashboardFragment, tlwebviewContainer, rentenixView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
