package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

/**
 * Bound reference to onBeldaRenWithGradesClick with arity 0; invoking it calls the method on the
 * captured view model.
 */
internal class BeldaRenWithGradesClickFunctionRef(
    private val receiver: CreateEditDiscussionViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.onBeldaRenWithGradesClick()
    }
}
