package co.quarira.mobilemanagebac.calendar.calendarview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of [MaterialCalendarView]: one [CalendarPage] per month or week from the minimum to the
 * maximum date.
 */
class CalendarPagerAdapter(
    private val calendarView: MaterialCalendarView,
) : RecyclerView.Adapter<CalendarPagerAdapter.PageHolder>() {

    /** Holds one page view. */
    class PageHolder(val page: CalendarPage) : RecyclerView.ViewHolder(page)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = CalendarPage(parent.context, calendarView)
        page.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT,
        )
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.page.bind(calendarView.getPageDate(position), calendarView.calendarMode)
    }

    override fun getItemCount(): Int = calendarView.getPageCount()
}
