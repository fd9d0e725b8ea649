/*
 * Clears focus, unless a component has captured it, then asks the task fragment to validate and
 * save with true, whereas HideDialogAction passes false.
 */
package talverio

import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment
import androidx.compose.ui.focus.FocusManager

class ShowDialogAction(
    private val sheetState: FocusManager,
    private val fragment: TaskTalveRioDialogFragment,
) : () -> Unit {
    
    override fun invoke() {
        sheetState.clearFocus(false)
        fragment.validateAndSave(true)
    }
}
