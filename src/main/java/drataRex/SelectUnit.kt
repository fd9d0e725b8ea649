/*
 * Stores the chosen unit in state, then starts a coroutine in the view model's scope that calls
 * getLessonExperiences with null.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlinx.coroutines.launch

class SelectUnit(val viewModel: EditTaskViewModel, val unit: UnitEntity) : () -> Unit {
    override fun invoke() {
        viewModel.setState { copy(chosenUnit = unit) }
        
        viewModel.scope.launch {
            viewModel.getLessonExperiences(null)
        }
    }
}
