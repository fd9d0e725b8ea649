/*
 * Wraps the native calendar layout, a FrameLayout root holding a button, a LinearLayout container
 * and a RentenixView. bind fills nativeCalendarFragment with the root itself. It looks up the
 * other three views in order and throws a NullPointerException naming the first one missing.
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

public final class FragmentNativeCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The same object as rootView, since bind casts the root into both.
   */
  @NonNull
  public final FrameLayout nativeCalendarFragment;

  @NonNull
  public final LinearLayout tlwebviewContainer;

  @NonNull
  public final RentenixView rentenixView;

  private FragmentNativeCalendarBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull FrameLayout nativeCalendarFragment, @NonNull LinearLayout tlwebviewContainer,
      @NonNull RentenixView rentenixView) {
    this.rootView = rootView;
    this.button = button;
    this.nativeCalendarFragment = nativeCalendarFragment;
    this.tlwebviewContainer = tlwebviewContainer;
    this.rentenixView = rentenixView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_native_calendar, parent, false);
    // parent must be non-null here; it was passed to inflate only for layout params, with
    // attachment done explicitly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // No lookup: the root stands in for this id, so this step cannot take the missing-view path;
      // only a cast failure can occur here.
      FrameLayout nativeCalendarFragment = (FrameLayout) rootView;

      id = R.id.tlwebview_container;
      LinearLayout tlwebviewContainer = rootView.findViewById(id);
      if (tlwebviewContainer == null) {
        break missingId;
      }

      // Last check; if this and the button are both missing, the button is the one reported.
      id = R.id.rentenixView;
      RentenixView rentenixView = rootView.findViewById(id);
      if (rentenixView == null) {
        break missingId;
      }

      return new FragmentNativeCalendarBinding((FrameLayout) rootView, button, nativeCalendarFragment,
          tlwebviewContainer, rentenixView);
    }
    // id still holds the value of the failed lookup, because each break comes right after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
