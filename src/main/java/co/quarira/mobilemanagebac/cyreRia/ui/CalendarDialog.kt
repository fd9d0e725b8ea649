/*
 * Shows a month calendar inside an alert dialog. It opens on the day passed as ARG_DAY with that
 * day selected and the days in ARG_USED_DAYS decorated. The OK button is handled by
 * DialogClickListener, which gets the binding and this fragment.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import android.app.Dialog
import android.os.Bundle
import androidx.core.view.isVisible
import app.ui.attach.AnalyticsAttachFragment
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.calendar.ui.DayDecorator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.CalendarHolderBinding
import app.calendar.data.WeekdayLabelFormatter
import org.threeten.bp.LocalDate
import app.cyreria.ui.DialogClickListener

class CalendarDialog : AnalyticsAttachFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (view, viewBinding) = CalendarHolderBinding.inflate(layoutInflater).let { it.root to it }
        // Without a LocalDate argument, the inflated calendar is dropped and the base class dialog
        // is returned instead.
        val day = arguments?.getSerializable("ARG_DAY") as? LocalDate ?: return super.onCreateDialog(savedInstanceState)
        // A missing argument, or one that is not a list, leaves usedDays null, and then no day
        // decorator is added.
        val usedDays = arguments?.getSerializable("ARG_USED_DAYS") as? ArrayList<LocalDate>

        viewBinding.calendarView.run {
            // The visible month and the selection both start from the same day.
            currentDate = CalendarDay.from(day)
            setSelectedDate(CalendarDay.from(day))
            setTileHeightDp(44)
            usedDays?.let { addDecorator(DayDecorator(usedDays)) }
            // The weekday formatter needs an activity, so it is skipped when the fragment is not
            // attached to one.
            activity?.let { setWeekDayFormatter(WeekdayLabelFormatter(it)) }
            allowClickDaysOutsideCurrentMonth = true

            calendarHeader.isVisible = false
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .setPositiveButton(android.R.string.ok, DialogClickListener(0, viewBinding, this))
            .create()
    }
}
