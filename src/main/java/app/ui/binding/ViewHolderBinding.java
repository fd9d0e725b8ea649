/*
 * Wraps any single View as a binding with no child references; the field and getRoot give the same
 * view.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

public final class ViewHolderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewHolderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
