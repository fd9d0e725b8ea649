/*
 * Routes links tapped inside a comment's rich text. Mention links are resolved in a coroutine, and
 * any other URL goes to the view model as a navigation event.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.UserMentionUrlProcessor
import app.route.NavigateToUrl
import kotlinx.coroutines.launch

class CommentTextRteUrlClickHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        // While canOpenUrls is false, every tap is ignored.
        if (discussionThreadViewModel.canOpenUrls) {
            when {
                // For example, a url starting with mention: goes to UserMentionUrlProcessor, while
                // an https link becomes NavigateToUrl.
                url.startsWith("mention:") -> {
                    discussionThreadViewModel.scope.launch {
                        discussion.thread.coroutines.UserMentionUrlProcessor(discussionThreadViewModel, url)()
                    }
                }
                else -> {
                    discussionThreadViewModel.sendEvent(NavigateToUrl(url))
                }
            }
        }
    }
}
