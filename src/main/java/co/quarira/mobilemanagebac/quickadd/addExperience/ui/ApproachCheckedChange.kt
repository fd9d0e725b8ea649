package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.Approaches
import utils.replaceItem

class ApproachCheckedChange(
    private val viewModel: AddExperienceViewModel,
) : (Approaches.ApproachItem, Boolean) -> Unit {
    override fun invoke(p1: Approaches.ApproachItem, p2: Boolean) {
        // With no approaches loaded the toggle is dropped; the state is only replaced with a new
        // copy, never mutated.
        viewModel.state.approaches?.let { approachHolder ->
            viewModel.state = viewModel.state.copy(
                approaches = approachHolder.copy(items = replaceItem(p1, p1.copy(checked = p2), approachHolder.items))
            )
        }
    }
}
