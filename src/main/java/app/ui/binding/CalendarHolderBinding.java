package app.ui.binding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

/**
 * Only the calendar view is kept; the LinearLayout root is accepted but dropped.
 */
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
}
