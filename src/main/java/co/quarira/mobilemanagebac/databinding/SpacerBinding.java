/*
 * Binds spacer, a layout whose root may be any View type. bind does no lookups or casts and stores
 * the root twice, as rootView and fragmentContainerView.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View fragmentContainerView;

  private SpacerBinding(@NonNull View rootView, @NonNull View fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; with attachToParent true the root is added through
   * addView, so parent must be non-null.
   */
  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    // Explicit null check, labelled rootView, since there are no child lookups to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast, so unlike the other bindings any root type is accepted.
    View fragmentContainerView = rootView;

    return new SpacerBinding(rootView, fragmentContainerView);
  }
}
