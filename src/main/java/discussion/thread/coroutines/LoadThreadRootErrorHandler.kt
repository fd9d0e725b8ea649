/*
 * Turns a failure to load the thread root into user-facing events, picking the message by error
 * type.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.route.Empty
import app.route.ErrorMessage2

class LoadThreadRootErrorHandler(
    private val viewModel: DiscussionThreadViewModel
) {

    suspend operator fun invoke(e: Throwable) {
        // A 404 also sends Empty after the not-found message, while every other error only gets
        // the generic message.
        if (e is retrofit2.HttpException && e.code() == 404) {
            viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.discussion_not_found)))
            viewModel.sendEvent(Empty())
        } else {
            viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
        }
    }
}
