package app.ui.binding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

/**
 * Wraps only the root LinearLayout.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
