/*
 * Handles a dialog button press by marking the fragment's view model state as loading, then
 * calling its deleteAction in a coroutine on the model's scope.
 */
package app.fragment

import android.content.DialogInterface
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui.TimetablesCyreRiaFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.viewModel.TimetablesCyreRiaViewModel
import kotlinx.coroutines.launch

class ExcusalConfirmListener(
    private val fragment: TimetablesCyreRiaFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val model: TimetablesCyreRiaViewModel = fragment.viewModel
        // The which argument is never checked, so any button using this listener starts the
        // delete.
        model.updateState(model.state.copy(loading = true))
        model.scope.launch {
            model.deleteAction()
        }
    }
}
