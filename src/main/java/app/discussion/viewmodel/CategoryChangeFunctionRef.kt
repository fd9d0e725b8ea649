/*
 * Turns the view model's onCategoryChange into a one-argument function; each invoke passes the
 * DiscussionCategory it receives straight to the captured receiver and returns Unit.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

internal class CategoryChangeFunctionRef(
    private val receiver: CreateEditDiscussionViewModel
) : Function1<DiscussionCategory, Unit> {
    override fun invoke(DiscussionCategory: DiscussionCategory) {
        receiver.onCategoryChange(DiscussionCategory)
    }
}
