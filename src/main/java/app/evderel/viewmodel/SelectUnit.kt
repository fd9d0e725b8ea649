/*
 * Stores the given unit, null included, as the chosen unit, then reloads lesson experiences in a
 * coroutine on the view model's scope.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class SelectUnit(val viewModel: EditEvdeRelViewModel,val unit: UnitEntity?): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The state is written before the launch, so the coroutine sees the new unit.
        viewModel.state = viewModel.state.copy(chosenUnit = unit)
        viewModel.scope.launch {
            viewModel.getLessonExperiences(null)
        }
    }
}
