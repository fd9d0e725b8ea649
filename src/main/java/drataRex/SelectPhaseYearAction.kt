/*
 * When a PhaseYear is given, sends a PhaseYearDialogAction with it plus the current state's
 * phase-year hint and list; null sends nothing.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0

internal class SelectPhaseYearAction(val phaseYear: PhaseYear?, val viewModel: EditTaskViewModel) : Function0<Unit> {
    override fun invoke() {
        phaseYear?.let {
            val uiState = viewModel.stateFlow.value
            viewModel.sendEvent(PhaseYearDialogAction(it, uiState.phaseYearHint, uiState.phaseYearList))
        }
    }
}
