/*
 * Date picker callback that joins the picked date with an hour and minute fixed at construction,
 * so the time is kept while the date changes, and sends both to the view model for one session
 * boundary.
 */
package editlesson.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioFragment
import zoom.SessionBoundary

class EditLessonDateSetListener(
        private val fragment: EditFenteRioFragment,
        private val hour: Int,
        private val minute: Int,
        private val type: SessionBoundary
) : DatePickerDialog.OnDateSetListener {

        override fun onDateSet(
                view: DatePicker,
                year: Int,
                month: Int,
                dayOfMonth: Int
        ) {
                // DatePicker months are zero-based, so the value is shifted by one: March arrives
                // as 2 and is passed on as 3.
                fragment.viewModel.onDateTimePicked(
                        dayOfMonth, month + 1, year, hour, minute, type
                )
        }

}
