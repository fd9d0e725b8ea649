/*
 * Wraps the view model's onApplyCategory as a no-argument function that calls it on the held
 * receiver.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

internal class ApplyCategoryFunctionRef(
    private val receiver: CreateEditDiscussionViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.onApplyCategory()
    }
}
