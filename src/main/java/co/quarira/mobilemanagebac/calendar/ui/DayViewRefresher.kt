/*
 * Posts invalidate to the main looper, so a redraw of the DayView can be requested from any
 * thread.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.os.Handler
import android.os.Looper

internal class DayViewRefresher(private val view: DayView) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post { view.invalidate() }
    }
}
