/*
 * Refreshes the day view's current time in the given zone on each TIME_TICK broadcast. Any other
 * action, or a null action, is ignored.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.threeten.bp.ZoneId

class TimeTickReceiver(
    private val dayView: DayView,
    private val zoneId: ZoneId,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action?.compareTo("android.intent.action.TIME_TICK") == 0) {
            dayView.updateCurrentTime(zoneId)
        }
    }
}
