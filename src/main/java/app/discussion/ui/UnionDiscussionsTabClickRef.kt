/*
 * Switches to the union discussions tab by writing a new state copy and restoring the pager's
 * current page from the model.
 */
package app.discussion.ui

import app.events.model.EventFilter
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

class UnionDiscussionsTabClickRef(private val model: UnionDiscussionListViewModel) : () -> Unit {
    override fun invoke() {
        model.state.let {
            // When tab 0 is already selected nothing happens. The create button shows when the
            // tenant is PA or the user is not a parent.
            if (it.selectedTabIndex != 0) {
                model.state = (it.copy(
                        selectedTabIndex = 0,
                        emptyDiscussionList = it.discussionList.isEmpty(),
                        createDiscussionButtonVisible = model.tenantConfig == EventFilter.PA || model.rolesManager.isParent().not()
                    )
                )

                model.pager.paginator.currentPage =
                    model.currentPage
            }
        }
    }
}
