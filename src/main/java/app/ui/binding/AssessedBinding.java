/*
 * Wraps an inflated view that contains a tvAssessed text view, which bind finds once and the field
 * then keeps; the root may be any View type because it is never cast.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;

public final class AssessedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAssessed;

  public AssessedBinding(@NonNull View rootView, @NonNull TextView tvAssessed) {
    this.rootView = rootView;
    this.tvAssessed = tvAssessed;
  }

  @NonNull
  public static AssessedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set, so the message names the
    // view that was not found.
    missingId: {
      id = R.id.tvAssessed;
      TextView tvAssessed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssessed == null) {
        break missingId;
      }

      return new AssessedBinding(rootView, tvAssessed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
