package app.ui.binding;

import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the submit button, the text input and the list of one dialog.
 */
public final class DialogBinding implements r8.a_2 {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final ListView listView;

  /**
   * Three required views, stored without checks.
   */
  public DialogBinding(@NonNull Button btnSubmit, @NonNull TextInputEditText etInput,
      @NonNull ListView listView) {
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.listView = listView;
  }
}
