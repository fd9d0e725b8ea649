/*
 * Applies a loaded discussion to the thread screen: it may first trigger an extra load, then
 * stores the discussion as the thread root.
 */
package discussion.thread.coroutines

import app.discussion.model.Discussion
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.DiscussionThreadRoot

internal class ThreadRootResultCollector(private val viewModel: DiscussionThreadViewModel) {
    suspend operator fun invoke(discussion: Discussion) {
        // Only when the discussion is a submission and the current user is a student is loadObvaTo
        // called; a null ownerId is passed as 0.
        if (discussion.discussionSubmission && viewModel.rolesManager.isStudent()) {
            viewModel.loadObvaTo(discussion.ownerId ?: 0)
        }

        // Clears the loading flag and copies each Discussion field one to one into
        // DiscussionThreadRoot, replacing any previous root.
        viewModel.state = viewModel.state.copy(
            loading = false,
            threadRoot = DiscussionThreadRoot(
                id = discussion.id,
                gid = discussion.gid,
                topic = discussion.topic,
                body = discussion.body,
                isPrivate = discussion.isPrivate,
                repliesCount = discussion.repliesCount,
                createdAt = discussion.createdAt,
                discussionCategory = discussion.discussionCategory,
                author = discussion.author,
                actions = discussion.actions,
                reactionList = discussion.reactionList
            ),
        )
    }
}
