/*
 * Bridges pager movement back to the fragment. Each newly selected page becomes a date that is
 * shown as selected in the widget, stored as the fragment's selectedDate and used to load two
 * months of events. It also keeps the root enabled only while paging is at rest.
 */
package co.quarira.mobilemanagebac.calendar.ui

import androidx.viewpager2.widget.ViewPager2
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import app.ui2.DateFormats

class CalendarPageChangeListener(
    private val fragment: CalendarFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The position counts days from DateFormats.referenceDate, so position 0 is the reference
        // date and position 7 is one week after it.
        val date: CalendarDay = DateFormats.referenceDate.plusDays(position.toLong()).let {
            CalendarDay.from(it)
        }
        fragment.binding.calendarView.let { calendarItem ->
            calendarItem.setSelectedDate(date)
            calendarItem.currentDate = date
        }
        fragment.selectedDate = date.date
        fragment.viewModel.loadAllEvents(
            dt = date.date,
            months = 2L
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The root is disabled during a drag or settle and re-enabled only at SCROLL_STATE_IDLE,
        // so a page swipe cannot also trigger the root's gesture.
        fragment.binding.root.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
    }
}
