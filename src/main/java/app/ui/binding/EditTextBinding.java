package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Only the EditText is kept; the root and textView arguments are dropped.
 */
public final class EditTextBinding implements r8.a_2 {
  @NonNull
  public final EditText editText;

  public EditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView textView) {
    this.editText = editText;
  }
}
