/*
 * Holds a LinearLayout root and the one MaterialButton under it, built by bind after the button is
 * found by id; the root field is public, so callers may read it directly or through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;
import com.google.android.material.button.MaterialButton;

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

  /**
   * Binds R.layout.timetables_page_attendance_excusal_item, whose button has the id btnCyreRia.
   */
  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    int id = R.id.btnCyreRia;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    // A missing button fails at once, and the message carries its resource name in
    // package:id/btnCyreRia form.
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the bound view is not a LinearLayout.
    return new ButtonBarBinding((LinearLayout) rootView, button);
  }
}
