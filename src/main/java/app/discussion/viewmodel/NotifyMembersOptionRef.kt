/*
 * Checkbox handler that stores the checked value as notifyMembersViaEmailEnabled in a copy of the
 * model's state, leaving other fields unchanged.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class NotifyMembersOptionRef(
    private val model: CreateEditDiscussionViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        model.state = model.state.copy(
            notifyMembersViaEmailEnabled = checked
        )
    }
}
