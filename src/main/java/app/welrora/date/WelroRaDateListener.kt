/*
 * Stores the picked date in the view model state as dateAdded at midnight, with the rest of the
 * state copied unchanged.
 */
package app.welrora.date

import android.app.DatePickerDialog
import android.widget.DatePicker
import co.quarira.mobilemanagebac.quickadd.welroRa.ui.WelroRaFragment
import org.threeten.bp.LocalDateTime

class WelroRaDateListener(val fragment: WelroRaFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val viewModel = fragment.viewModel
        // DatePicker months are zero-based
        val date = LocalDateTime.of(year, month + 1, day, 0, 0)
        viewModel.setState(viewModel.state.copy(dateAdded = date))
    }
}
