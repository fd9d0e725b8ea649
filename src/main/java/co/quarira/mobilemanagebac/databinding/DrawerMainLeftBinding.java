/*
 * Wraps the drawer_main_left layout, whose LinearLayout root is exposed both as getRoot() and as
 * leftView. bind does no child lookups, so it only checks the root for null and casts it.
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

public final class DrawerMainLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because the layout's root itself is the left view.
   */
  @NonNull
  public final LinearLayout leftView;

  private DrawerMainLeftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftView) {
    this.rootView = rootView;
    this.leftView = leftView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. attachToParent true requires it to be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.drawer_main_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainLeftBinding bind(@NonNull View rootView) {
    // A null root fails immediately with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout throws ClassCastException here.
    LinearLayout leftView = (LinearLayout) rootView;

    return new DrawerMainLeftBinding((LinearLayout) rootView, leftView);
  }
}
