/*
 * Stores a submit button, a text input field and a list view under one root for a dialog layout;
 * nothing here looks views up, so the caller supplies each one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final ListView listView;

  /**
   * Fields keep the argument order: button, input, list.
   */
  public DialogBinding(@NonNull View rootView, @NonNull Button btnSubmit, @NonNull TextInputEditText etInput,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.listView = listView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
