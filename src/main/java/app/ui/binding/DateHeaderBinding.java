/*
 * Binds a date header: bind finds tvDate and tvMonth below a LinearLayout root and returns a
 * holder with both, or throws naming the one that is missing.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.R;

public final class DateHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMonth;

  public DateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvMonth = tvMonth;
  }

  @NonNull
  public static DateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // tvDate is searched first, so when both are missing the error names tvDate and tvMonth is
    // never looked up.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root cast happens only after both views are found, so a wrong root type is reported
      // only when the children exist.
      return new DateHeaderBinding((LinearLayout) rootView, tvDate, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
