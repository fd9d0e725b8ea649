/*
 * Gives typed access to the calendar and timetable pager of timetables_day_fragment. inflate
 * builds the layout and passes its root to bind, which requires vCalendar and then vpTimetables.
 * The first one missing ends the lookup and its resource name is thrown in a NullPointerException;
 * otherwise both are returned with the LinearLayout root.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

/**
 * Binds the views of R.layout.timetables_day_fragment that its callers use.
 */
public final class TimetablesDayFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the MaterialCalendarView from the app's calendar package, as imported above.
   */
  @NonNull
  public final MaterialCalendarView vCalendar;

  @NonNull
  public final ViewPager2 vpTimetables;

  private TimetablesDayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView vCalendar, @NonNull ViewPager2 vpTimetables) {
    this.rootView = rootView;
    this.vCalendar = vCalendar;
    this.vpTimetables = vpTimetables;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetablesDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetablesDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result the layout root, and parent only supplies
    // layout params until addView. addView requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.timetables_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetablesDayFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vCalendar;
      MaterialCalendarView vCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vCalendar == null) {
        break missingId;
      }

      id = R.id.vpTimetables;
      ViewPager2 vpTimetables = ViewBindings.findChildViewById(rootView, id);
      if (vpTimetables == null) {
        break missingId;
      }

      // Both views were found; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new TimetablesDayFragmentBinding((LinearLayout) rootView, vCalendar, vpTimetables);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
