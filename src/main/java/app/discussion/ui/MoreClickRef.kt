/*
 * Sends the model an action-items-list event built from the required action items at the time of
 * the click.
 */
package app.discussion.ui

import app.session.ActionItemsList
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class MoreClickRef(private val model: UnionDiscussionListViewModel) : () -> Unit {
    override fun invoke() {
        model.sendEvent(ActionItemsList(items = model.getRequiredActionItems()))
    }
}
