/*
 * Builds a holder for the calendar_holder layout, whose root must be a LinearLayout containing a
 * MaterialCalendarView with id calendarView. Both inflate overloads end in bind, so a freshly
 * inflated layout and a view inflated elsewhere are checked the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.quarira.mobilemanagebac.R;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

public final class CalendarHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  public CalendarHolderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_holder, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHolderBinding bind(@NonNull View rootView) {
    int id = R.id.calendarView;
    MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
    // Only one view is checked, so the id in this message is always calendarView.
    if (calendarView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CalendarHolderBinding((LinearLayout) rootView, calendarView);
  }
}
