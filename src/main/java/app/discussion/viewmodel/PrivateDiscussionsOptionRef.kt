/*
 * Toggles private discussions and ties both email notification options to that setting through a
 * single state copy.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class PrivateDiscussionsOptionRef(
    private val model: CreateEditDiscussionViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        // Checking clears both notify flags and locks them; unchecking unlocks them but keeps each
        // flag as it was, so a flag cleared while private stays false.
        val previous = model.state
        // Private discussions turn both notification options off.
        model.state = previous.copy(
            notifyMembersViaEmailEnabled = previous.notifyMembersViaEmailEnabled && !checked,
            notifyParentsViaEmailEnabled = previous.notifyParentsViaEmailEnabled && !checked,
            notifyMembersViaEmailLocked = checked,
            notifyParentsViaEmailLocked = checked,
            privateDiscussionsEnabled = checked
        )
    }
}
