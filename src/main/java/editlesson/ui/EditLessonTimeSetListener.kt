/*
 * Time picker callback that joins the picked hour and minute with a year, month and day fixed at
 * construction and sends them, with the boundary type, to the view model's onDateTimePicked. The
 * month is forwarded exactly as it was stored.
 */
package editlesson.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioFragment
import zoom.SessionBoundary

class EditLessonTimeSetListener(
        private val fragment: EditFenteRioFragment,
        private val year: Int,
        private val month: Int,
        private val day: Int,
        private val type: SessionBoundary
) : TimePickerDialog.OnTimeSetListener {

        override fun onTimeSet(
                view: TimePicker?,
                hourOfDay: Int,
                minute: Int
        ) {
                fragment.viewModel.onDateTimePicked(
                        year, month, day, hourOfDay, minute, type
                )
        }

}
