/*
 * Sends the tapped day's number, as text, to the day view's labelSource, if one is set.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.view.View

class DayClickListener(
    private val dayView: DayView,
    private val dayNumber: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        dayView.labelSource?.onResult(dayNumber.toString())
    }
}
