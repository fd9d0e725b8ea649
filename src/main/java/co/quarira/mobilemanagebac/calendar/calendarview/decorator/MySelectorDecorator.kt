/*
 * Applies one selection drawable to every calendar day, because shouldDecorate accepts any day;
 * the drawable is loaded once from resources when the decorator is built.
 */
package co.quarira.mobilemanagebac.calendar.calendarview.decorator

import android.app.Activity
import android.graphics.drawable.Drawable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.calendar.calendarview.DayViewDecorator
import co.quarira.mobilemanagebac.calendar.calendarview.DayViewFacade

class MySelectorDecorator(context: Activity) : DayViewDecorator {
    private val drawable: Drawable = context.resources.getDrawable(R.drawable.calendar_selector)

    override fun shouldDecorate(day: CalendarDay): Boolean = true

    /**
     * Only the selection drawable is set; other day styling is left as the facade has it.
     */
    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
    }
}
