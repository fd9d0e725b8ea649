/*
 * Handles clicks that need two objects at once, with viewId deciding how ref1 and ref2 are cast
 * and used. The actions are opening a guidance link, switching a calendar between month and week
 * display, opening a unit link, and dismissing a snackbar. A mismatched pairing throws
 * ClassCastException at click time. Null entities or URLs are skipped, so clicking an item without
 * a link does nothing.
 */
package account

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import browser.openUrl
import calendar.CalendarMode
import co.quarira.mobilemanagebac.account.data.PamojaSchoolGuidanceEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView
import co.quarira.mobilemanagebac.eventScreen.domain.dto.Unit
import com.google.android.material.snackbar.Snackbar
import app.eventscreen.inject.EventOverviewFragment
import links.openLink
import tasks.IndexedRunnable

/**
 * Click listener that holds two references and runs the action picked by [viewId].
 */
internal class MultiTargetClickListener(
    private val viewId: Int,
    private val ref1: Any?,
    private val ref2: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> {
                val entity = ref1 as PamojaSchoolGuidanceEntity?
                val fragment = ref2 as AccountFragment
                entity?.url?.let {
                    fragment.openUrl(it)
                }
            }
            1 -> {
                val calendarView = ref1 as MaterialCalendarView
                val scheduleButton = ref2 as ImageView
                // The transition step runs only when animateModeChange is set, uses the calendar's
                // transitionDuration and happens before the new state is committed.
                if (calendarView.animateModeChange) {
                    val transition: o8.p_2 = o8.a_2()
                    transition.J(calendarView.transitionDuration)
                    o8.o_2.a(calendarView.parent as ViewGroup, transition)
                }
                // Toggle between month and week display
                if (calendarView.calendarMode == CalendarMode.MONTHS) {
                    // A new state is built from the current one with only the mode changed,
                    // committed with currentDate, and the button icon is swapped to match. A mode
                    // other than MONTHS or WEEKS changes neither state nor icon, but the post
                    // below still runs.
                    val builder = calendarView.StateBuilder(calendarView.state)
                    builder.calendarMode = CalendarMode.WEEKS
                    builder.commit(calendarView.currentDate)
                    scheduleButton.setImageResource(2131231029)
                } else if (calendarView.calendarMode == CalendarMode.WEEKS) {
                    val builder = calendarView.StateBuilder(calendarView.state)
                    builder.calendarMode = CalendarMode.MONTHS
                    builder.commit(calendarView.currentDate)
                    scheduleButton.setImageResource(2131231033)
                }
                // Posting to the view's queue makes IndexedRunnable run after this click handler
                // has returned.
                calendarView.post(IndexedRunnable(2, calendarView))
            }
            2 -> {
                val unit = ref1 as Unit
                val fragment = ref2 as EventOverviewFragment
                unit.url?.let { fragment.openLink(it) }
            }
            else -> {
                val dismiss = ref1 as kotlin.jvm.functions.Function0<kotlin.Unit>?
                val snackbar = ref2 as Snackbar
                // The optional callback runs before the snackbar call, and a null callback is
                // skipped.
                dismiss?.invoke()
                snackbar.b(3)
            }
        }
    }
}
