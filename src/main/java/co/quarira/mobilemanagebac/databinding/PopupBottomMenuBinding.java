/*
 * Binds popup_bottom_menu, a layout with no bound children. Its LinearLayout root is the only view
 * kept. inflate creates the tree and bind null-checks and casts the root before wrapping it.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class PopupBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupBottomMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attachment, when requested, goes through addView on a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomMenuBinding bind(@NonNull View rootView) {
    // No child ids to report, so a null root is rejected with a NullPointerException labelled
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new PopupBottomMenuBinding((LinearLayout) rootView);
  }
}
