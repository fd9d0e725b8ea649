/*
 * Groups views already found for a day list: a DayView, an EmptyBlockView, a RecyclerView and a
 * nested ProgressBinding. No lookup or check happens here; the caller finds each view and passes
 * it in.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.calendar.ui.DayView;
import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

public final class CalendarListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DayView calendarView;

  @NonNull
  public final EmptyBlockView emptyBlock;

  /**
   * Kept as a nested binding object rather than as a view, beside the other child views.
   */
  @NonNull
  public final ProgressBinding toolbarInclude;

  @NonNull
  public final RecyclerView recyclerView;

  public CalendarListBinding(@NonNull View rootView, @NonNull DayView calendarView, @NonNull EmptyBlockView emptyBlock,
      @NonNull ProgressBinding toolbarInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.emptyBlock = emptyBlock;
    this.toolbarInclude = toolbarInclude;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
