/*
 * Routes links tapped in the thread root's rich text in one of two ways, depending on their scheme
 * prefix.
 */
package app.discussion.thread

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import kotlinx.coroutines.launch

internal class ThreadRootRteUrlClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // URLs starting with "mention:" are handed to UserMentionUrlProcessor inside a view-model
        // coroutine. Every other URL becomes a NavigateToUrl event that is sent right away.
        if (url.startsWith("mention:")) {
            viewModel.scope.launch {
                discussion.thread.coroutines.UserMentionUrlProcessor(viewModel, url)()
            }
        } else {
            viewModel.sendEvent(event = NavigateToUrl(url = url))
        }
    }
}
