package app.ui.binding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the root LinearLayout and its single button.
 */
public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
