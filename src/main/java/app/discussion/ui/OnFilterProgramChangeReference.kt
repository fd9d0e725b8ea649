/*
 * Toggles one Program in the view model's filter selection. It copies
 * selectedProgrammeListForFilter, removes the program if present or appends it otherwise, and
 * assigns a copied state holding the new list.
 */
package app.discussion.ui

import app.discussion.union.UnionDiscussionListUiState
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel
import co.quarira.mobilemanagebac.school.domain.model.Program

class OnFilterProgramChangeReference(private val receiver: UnionDiscussionListViewModel) :
    (Program) -> Unit {

    override fun invoke(program: Program) {
        val vm = receiver

        // current UI state
        val currentState = vm.state
        val currentProgrammes = currentState.selectedProgrammeListForFilter

        // work on a mutable copy
        val mutable = currentProgrammes.toMutableList()

        // contains and remove use equals, and remove drops only the first match. A list holding
        // the program twice keeps one copy.
        if (mutable.contains(program)) {
            mutable.remove(program)
        } else {
            mutable.add(program)
        }

        // push the new state
        vm.state = (
            vm.state.copy(selectedProgrammeListForFilter = mutable)
        )
    }
}
