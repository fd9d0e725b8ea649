/*
 * Holds a LinearLayout root and the EditText inside it, both supplied by the caller; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Only the root and the edit field become fields; callers reach anything else through getRoot.
   */
  public EditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
