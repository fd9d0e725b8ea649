/*
 * Handles an approach being checked or unchecked. It passes the old item, a copy with the new
 * checked flag and the current item list to replaceItem, then stores a new state copy holding the
 * result.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.Approaches
import utils.replaceItem

class ApproachCheckedChange(
    private val viewModel: AddExperienceViewModel,
) : (Approaches.ApproachItem, Boolean) -> Unit {
    override fun invoke(approach: Approaches.ApproachItem, checked: Boolean) {
        // When the state has no approaches holder, nothing happens and the state is left as it
        // was.
        viewModel.state.approaches?.let { approachHolder ->
            viewModel.state = viewModel.state.copy(
                approaches = approachHolder.copy(items = replaceItem(approach, approach.copy(checked = checked), approachHolder.items))
            )
        }
    }
}
