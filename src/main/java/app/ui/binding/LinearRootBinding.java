package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Wraps only the root LinearLayout; no child views are held.
 */
public final class LinearRootBinding implements r8.a_2 {
  @NonNull
  public final LinearLayout rootView;

  public LinearRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }
}
