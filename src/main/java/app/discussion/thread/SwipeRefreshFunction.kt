/*
 * Gives pull-to-refresh a handler that reloads the thread with the loading flag set.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

fun SwipeRefreshFunction(viewModel: DiscussionThreadViewModel): () -> Unit = {
    viewModel.loadData(isLoading = true)
}
