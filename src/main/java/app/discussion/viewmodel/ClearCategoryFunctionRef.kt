/*
 * Wraps onClearCategory of the captured view model as a no-argument function that forwards each
 * invoke to it.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

internal class ClearCategoryFunctionRef(
    private val receiver: CreateEditDiscussionViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.onClearCategory()
    }
}
