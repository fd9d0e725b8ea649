/*
 * Builds one page of the calendar pager as rows of seven TextView day cells. bind clears the page,
 * backs up to the start of the week holding the page's first day, and fills six rows for a month
 * or one for a week. For each cell, createCell reads the shared state of the MaterialCalendarView:
 * decorators, range, selection, today, marks and formatter. The cells are built once, so a change
 * to that state shows only after bind runs again. A tap on a cell goes back to the view's
 * onDayClicked.
 */
package co.quarira.mobilemanagebac.calendar.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One page of [MaterialCalendarView]: a grid of day cells, six weeks of a month or one week,
 * decorated through [DayViewFacade] and selectable by a tap.
 */
@SuppressLint("ViewConstructor")
class CalendarPage(
    context: Context,
    private val calendarView: MaterialCalendarView,
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    /** Rebuilds the cells for the page that starts at [pageDate]. */
    fun bind(pageDate: CalendarDay, mode: CalendarMode) {
        // Clearing first lets bind run again on the same page without stacking new rows under the
        // old ones.
        removeAllViews()
        val firstDayOfWeek = calendarView.getFirstDayOfWeek()
        val firstShown = if (mode == CalendarMode.MONTHS) pageDate.date.withDayOfMonth(1) else pageDate.date
        var current = firstShown
        // Back up to the first day of the week holding the page's first day.
        while (current.dayOfWeek != firstDayOfWeek) current = current.minusDays(1L)
        // Six rows fit any month: if a 31-day month starts on the last day of the week, six
        // leading days plus 31 make 37 cells, more than five rows of 7.
        val rows = if (mode == CalendarMode.MONTHS) 6 else 1
        for (row in 0 until rows) {
            val rowView = LinearLayout(context)
            rowView.orientation = HORIZONTAL
            for (column in 0 until 7) {
                // On a month page, days of the neighbouring months count as outside the page
                // unless allowClickDaysOutsideCurrentMonth is set; outside days end up dimmed and
                // not clickable.
                val inPage = mode == CalendarMode.WEEKS || current.month == firstShown.month ||
                    calendarView.allowClickDaysOutsideCurrentMonth
                // Zero width with weight 1 splits the row into seven equal columns.
                rowView.addView(createCell(CalendarDay.from(current), inPage), LayoutParams(0, calendarView.tileHeight, 1f))
                current = current.plusDays(1L)
            }
            addView(rowView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun createCell(day: CalendarDay, inPage: Boolean): TextView {
        val facade = DayViewFacade()
        for (decorator in calendarView.decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade)
        }
        // A day counts as in range only if it is on the page and within the view's minimum and
        // maximum dates.
        val inRange = inPage && calendarView.isInRange(day.date)
        val selected = day == calendarView.selectedDate
        val cell = TextView(context)
        cell.gravity = Gravity.CENTER
        cell.text = calendarView.dayFormatter.format(day)
        // Today stays bold unless it is selected and showTodayInSelectedDate is false.
        if (day.date == calendarView.today && (!selected || calendarView.showTodayInSelectedDate)) cell.setTypeface(cell.typeface, Typeface.BOLD)
        cell.isEnabled = facade.isEnabled && inRange
        // Days out of range are drawn faded and disabled, whatever the decorators set.
        cell.alpha = if (inRange) 1f else 0.35f
        cell.background = when {
            // A decorator's selection drawable wins over the default oval.
            selected -> facade.selectionDrawable ?: defaultSelection()
            else -> facade.backgroundDrawable
        }
        cell.isSelected = selected
        calendarView.marks[day]?.let { color -> cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, markDot(color)) }
        // A cell gets a click listener only when the facade allows selection and enabling and the
        // day is in range.
        if (facade.isSelectable && facade.isEnabled && inRange) {
            cell.setOnClickListener { calendarView.onDayClicked(day) }
        }
        return cell
    }

    /** The small round event mark drawn under a day's number. */
    private fun markDot(color: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        // The same pixel size is used for width and height, so the oval is drawn as a circle.
        val size = LocalUtils.convertDpToPixel(5f, context)
        setSize(size, size)
    }

    private fun defaultSelection(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(0x554B8FFA)
    }

}
