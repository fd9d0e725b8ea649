/*
 * Receives the date picked in a DatePickerDialog and adds the hour, minute and session boundary
 * fixed at construction. It sends all of these as an UpdateZoomScheduleAction to the fragment's
 * view model through dismissPicker.
 */
package app.lesson.location

import android.app.DatePickerDialog
import android.widget.DatePicker

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment

import app.evderel.viewmodel.UpdateZoomScheduleAction

import zoom.SessionBoundary

class DateSetListener(
    private val fragment: EditEvdeRelFragment,
    private val hour: Int,
    private val minute: Int,
    private val sessionBound: SessionBoundary
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val viewModel = fragment.viewModel
        // DatePicker months run from 0 to 11, so month + 1 turns March (2) into 3 before the
        // action sees it.
        viewModel.dismissPicker(UpdateZoomScheduleAction(
            year = year,
            month = month + 1,
            day = dayOfMonth,
            minute = minute,
            viewModel = viewModel,
            hour = hour,
            mode = sessionBound
        ))
    }
}
