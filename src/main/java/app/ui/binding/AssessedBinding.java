package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;

/**
 * Holds only the tvAssessed text.
 */
public final class AssessedBinding implements r8.a_2 {
  @NonNull
  public final TextView tvAssessed;

  public AssessedBinding(@NonNull TextView tvAssessed) {
    this.tvAssessed = tvAssessed;
  }

  /**
   * Needs tvAssessed under rootView and throws naming it if absent. The root type is not checked.
   */
  @NonNull
  public static AssessedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAssessed;
      TextView tvAssessed = (TextView) a0.g_2.p(id, rootView);
      if (tvAssessed == null) {
        break missingId;
      }

      return new AssessedBinding(tvAssessed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
