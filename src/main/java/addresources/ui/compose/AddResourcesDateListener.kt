/*
 * Turns a date picked in the platform dialog into a midnight LocalDateTime and stores it as
 * dateAdded in the add-resources fragment's view model state.
 */
package addresources.ui.compose

import android.app.DatePickerDialog
import android.widget.DatePicker
import co.quarira.mobilemanagebac.quickadd.addResources.ui.AddResourcesFragment
import org.threeten.bp.LocalDateTime

class AddResourcesDateListener(
    private val addResourcesFragment: AddResourcesFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        addResourcesFragment.viewModel.setState(
            state = LocalDateTime.of(
                year,
                // DatePicker months are zero-based
                month + 1,
                day,
                0,
                0
            ).let {
                // Copies the current state so only dateAdded changes. For example, picker month 0
                // becomes month 1, January, at 00:00.
                addResourcesFragment.viewModel.state.copy(dateAdded = it)
            }
        )
    }
}
