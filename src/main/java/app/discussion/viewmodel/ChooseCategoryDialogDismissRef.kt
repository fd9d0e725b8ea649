/*
 * Closes the category dialog by setting showCategoryDialog to false in a state copy, keeping every
 * other state field as it was.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class ChooseCategoryDialogDismissRef(
    private val model: CreateEditDiscussionViewModel
) : Function0<Unit> {

    override fun invoke() {
        model.state = model.state.copy(
            showCategoryDialog = false
        )
    }
}
