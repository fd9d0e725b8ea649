/*
 * Logs an analytics trigger action first, then tells the model to show the filter dialog.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class FilterClickRef(private val model: UnionDiscussionListViewModel) : () -> Unit {
    override fun invoke() {
        model.analyticsTracker.logTriggerActionEnum(14)
        model.setShowFilterDialog(value = true)
    }
}
