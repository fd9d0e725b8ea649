/*
 * Wraps the calendar_view_footer layout and holds typed references to its root LinearLayout and
 * the selected-date TextView. Both inflate overloads end in bind, which resolves the views once so
 * callers can read fields instead of calling findViewById again.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class CalendarViewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView tvSelectedDate;

  private CalendarViewFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footer,
      @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.footer = footer;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the new root gets the parent's layout params, and attaching is
    // done separately below. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.calendar_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewFooterBinding bind(@NonNull View rootView) {
    // If the root is not a LinearLayout, this cast throws ClassCastException before the text view
    // is looked up.
    LinearLayout footer = (LinearLayout) rootView;

    int id = R.id.tvSelectedDate;
    TextView tvSelectedDate = rootView.findViewById(id);
    if (tvSelectedDate == null) {
      // getResourceName turns the numeric ID into its package:id/name form, so the message names
      // tvSelectedDate.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CalendarViewFooterBinding((LinearLayout) rootView, footer, tvSelectedDate);
  }
}
