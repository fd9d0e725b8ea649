/*
 * Opens the category dialog through a state copy, seeding the dialog's pending choice from the
 * currently selected category.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class CategoryBlockClickRef(
    private val model: CreateEditDiscussionViewModel
) : Function0<Unit> {

    override fun invoke() {
        model.state = model.state.copy(
            showCategoryDialog = true,
            selectedDiscussionCategoryInDialog = model.state.selectedCategory
        )
    }
}
