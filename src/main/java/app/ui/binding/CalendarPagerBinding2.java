package app.ui.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

import app.notifications.roster.ViewBinding;

/**
 * Holds a calendar view, a swipe refresh layout and a ViewPager2; there is no root field.
 */
public final class CalendarPagerBinding2 implements ViewBinding {

    public final MaterialCalendarView calendarView;

    public final SwipeRefreshLayout refreshLayout;

    public final ViewPager2 pager;

    public CalendarPagerBinding2(
        MaterialCalendarView calendarView,
        SwipeRefreshLayout refreshLayout,
        ViewPager2 pager) {
        this.calendarView = calendarView;
        this.refreshLayout = refreshLayout;
        this.pager = pager;
    }
}
