/*
 * Turns any failure while loading a discussion into a generic localized error message sent as a
 * view model event.
 */
package app.discussion.editor

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class LoadDiscussionErrorHandler(private val viewModel: CreateEditDiscussionViewModel) {
    suspend operator fun invoke(error: Throwable) {
        val message = viewModel.resources.getString(R.string.something_went_wrong)
        viewModel.sendEvent(ErrorMessage2(message))
    }
}
