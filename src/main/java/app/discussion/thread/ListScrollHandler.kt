/*
 * Passes the reported scroll position, which may be null, to the view model's paginator as its
 * current page.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

class ListScrollHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : (Int?) -> Unit {
    override fun invoke(scrollY: Int?) {
        discussionThreadViewModel.paginator.setCurrentPage(scrollY)
    }
}
