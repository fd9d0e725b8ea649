/*
 * Wraps a single LinearLayout with no child references; the same view is both the public field and
 * what getRoot returns.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

public final class LinearRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
