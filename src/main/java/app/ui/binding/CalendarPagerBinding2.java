/*
 * Groups a calendar screen's views: a MaterialCalendarView, a SwipeRefreshLayout and a ViewPager2
 * under a plain View root, all passed in through the constructor and held as final fields. Unlike
 * the other fields, rootView is private and can only be reached through getRoot.
 */
package app.ui.binding;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

import androidx.viewbinding.ViewBinding;

public final class CalendarPagerBinding2 implements ViewBinding {
    private final View rootView;


    public final MaterialCalendarView calendarView;

    public final SwipeRefreshLayout refreshLayout;

    public final ViewPager2 pager;

    public CalendarPagerBinding2(
        View rootView,
        MaterialCalendarView calendarView,
        SwipeRefreshLayout refreshLayout,
        ViewPager2 pager) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.refreshLayout = refreshLayout;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
