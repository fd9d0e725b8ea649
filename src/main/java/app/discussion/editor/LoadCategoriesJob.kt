/*
 * Fetches discussion categories for the current union and config key and stores them in the view
 * model state, showing additional options when the list is non-empty.
 */
package app.discussion.editor

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest

/** Loads the discussion categories; additional options are shown only when any exist. */
class LoadCategoriesJob(private val viewModel: CreateEditDiscussionViewModel) {
    suspend operator fun invoke () = executeRequest { viewModel.repository.getDiscussionCategories(viewModel.unionId, viewModel.configKey) }
        .doOnSuccess { categories ->
            viewModel.state = (viewModel.state.copy(
                    showAdditionalOptions = categories.isEmpty().not(), discussionCategoryList = categories
                )
            )
            // In edit mode loading stays on here; ApplyLoadedDiscussion turns it off when it
            // applies the loaded discussion.
            if (viewModel.isEdit.not()) {
                viewModel.state = (viewModel.state.copy(
                        loading = false
                    )
                )
            }
        }
}
