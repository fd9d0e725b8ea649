/*
 * Routes a click to one of several screen actions chosen by the kind code fixed at construction,
 * casting the stored target to the type that code expects. Kind 1 moves a calendar view to the
 * configured start-of-week date and refires its own click listener. Kind 2 toggles a calendar
 * screen between list and day modes. Every code above 4 reaches the toolbar branch. The caller
 * must pair kind and target correctly, or the cast throws ClassCastException on click.
 */
package app.ui.click

import android.view.View
import android.widget.ImageButton

import androidx.media3.ui.c_2
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment
import co.quarira.mobilemanagebac.external.activities.scan.BorderActivity
import co.quarira.mobilemanagebac.login.forgotPassword.ui.ForgotPasswordFragment
import dates.DateConversions
import days.CalendarDate
import app.imageviewer.RedactorToolbar
import app.calendar.data.CalendarViewMode

class CalendarActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> c_2.a(target as c_2)
            1 -> (target as MaterialCalendarView).run {
                // The date is written to both currentDate and selectedDate so the shown period and
                // the highlight stay the same; albumItems runs before the listener call, which
                // then sees the updated view.
                isNextMonth = true
                val date = CalendarDate.from(DateConversions.fromMillis(applicationConfigurationManager.getStartOfWeekInMillis()))
                currentDate = date
                selectedDate = date
                albumItems()
                onClickListener?.onClick(mMasterLayout)
            }
            2 -> (target as CalendarFragment).run {
                // Each mode maps to the other, so repeated clicks alternate between LIST and DAY.
                when (viewModel.viewType.value) {
                    CalendarViewMode.LIST -> CalendarViewMode.DAY
                    CalendarViewMode.DAY -> CalendarViewMode.LIST
                }.let(viewModel::updateViewType)
            }
            3 -> (target as BorderActivity).finish()
            4 -> (target as ForgotPasswordFragment).viewModel.reset()
            else -> (target as RedactorToolbar).onButtonClicked(view as ImageButton)
        }
    }
}
