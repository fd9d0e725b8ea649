/*
 * Hides the programme-with-grades dialog by replacing the model's state with a copy whose dialog
 * flag is false.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class BeldaRenDialogDismissRef(private val model: UnionDiscussionListViewModel) : () -> Unit {
    override fun invoke() {
        model.state = (model.state.copy(showProgrammeWithGradesDialog = false))
    }
}
