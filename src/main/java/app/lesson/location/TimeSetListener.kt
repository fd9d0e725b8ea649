/*
 * Receives the time from a TimePickerDialog and combines it with the day, month, year and session
 * boundary captured at construction. The result goes to the fragment's view model as an
 * UpdateZoomScheduleAction.
 */
package app.lesson.location

import android.widget.TimePicker

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment

import app.evderel.viewmodel.UpdateZoomScheduleAction

import zoom.SessionBoundary

class TimeSetListener(
    private val viewer: EditEvdeRelFragment,
    private val dayOfMonth: Int,
    private val month: Int,
    private val year: Int,
    private val sessionBound: SessionBoundary
) : android.app.TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {

        val viewModel = viewer.viewModel

        // The month is passed on unchanged, whereas DateSetListener adds 1, so the month given
        // here must already be 1-based. The hour arrives as 0 to 23.
        viewModel.dismissPicker(UpdateZoomScheduleAction(
            year = this@TimeSetListener.year,
            month = month,
            day = dayOfMonth,
            minute = minute,
            viewModel = viewModel,
            hour = hour,
            mode = sessionBound
        ))
    }
}
