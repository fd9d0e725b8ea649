/*
 * Sends an OpenZalnoTo event. The RTE manager builds its input from the current description HTML,
 * the standard editor mode and the localized "description" title.
 */
package addgoal2

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalEvent
import co.quarira.mobilemanagebac.quickadd.addGoal.viewModel.AddGoalViewModel
import rte.EditorMode

internal suspend fun AddGoalViewModel.editDescription() {
    sendEvent(
        AddGoalEvent.OpenZalnoTo(
            inputData = rteManager.buildZalnoToInputData(
                html = state.descriptionRte,
                mode = EditorMode.STANDARD,
                title = resourceManager.getString(R.string.description)
            )
        )
    )
}
