/*
 * Shows a single comment reply as the thread root, rather than a full discussion, and then
 * refreshes the available actions.
 */
package discussion.thread.coroutines

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.DiscussionThreadRoot

internal class ThreadRootSuccessHandler(private val viewModel: DiscussionThreadViewModel) {
    suspend operator fun invoke(discussion: DiscussionCommentReply) {
        // The reply's fields are copied into DiscussionThreadRoot with topic left null, and the
        // view model's openingDate is stored alongside; loading is cleared in the same write.
        viewModel.state = viewModel.state.copy(
            loading = false,
            threadRoot = DiscussionThreadRoot(
                id = discussion.id,
                gid = discussion.gid,
                topic = null,
                body = discussion.body,
                isPrivate = discussion.isPrivate,
                repliesCount = discussion.repliesCount,
                createdAt = discussion.createdAt,
                discussionCategory = discussion.discussionCategory,
                author = discussion.author,
                actions = discussion.actions,
                reactionList = discussion.reactionList
            ),
            discussionOpeningDate = viewModel.openingDate
        )
        // Runs after the state write, so it sees the new thread root already in place.
        viewModel.updateActionState()
    }
}
