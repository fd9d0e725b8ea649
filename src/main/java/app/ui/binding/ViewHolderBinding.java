package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Wraps a single root view of any type.
 */
public final class ViewHolderBinding implements r8.a_2 {
  @NonNull
  public final View rootView;

  public ViewHolderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }
}
