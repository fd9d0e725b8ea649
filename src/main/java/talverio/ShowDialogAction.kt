package talverio

import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment
import p1.g_2

class ShowDialogAction(
    private val sheetState: g_2,
    private val fragment: TaskTalveRioDialogFragment,
) : () -> Unit {
    
    /**
     * Clears the state, then validates and saves with true.
     */
    override fun invoke() {
        sheetState.p(false)
        fragment.validateAndSave(true)
    }
}
