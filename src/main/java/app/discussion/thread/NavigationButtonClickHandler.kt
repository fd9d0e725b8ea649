/*
 * Handles the navigation button by sending an Empty event through the view model.
 */
package app.discussion.thread

import app.route.Empty
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

class NavigationButtonClickHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : () -> Unit {
    override fun invoke() {
        discussionThreadViewModel.sendEvent(Empty())
    }
}
