/*
 * Binds the layout_placeholder layout, whose only bound view is its FrameLayout root; no children
 * are looked up. inflate creates the tree and bind wraps the root, so getRoot is the whole
 * interface.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class LayoutPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. This explicit check instead gives a
    // NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new LayoutPlaceholderBinding((FrameLayout) rootView);
  }
}
