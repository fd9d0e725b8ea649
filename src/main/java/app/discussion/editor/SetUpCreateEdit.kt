package app.discussion.editor

import app.events.model.EventFilter
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class SetUpCreateEdit(private val viewModel: CreateEditDiscussionViewModel) {

    suspend operator fun invoke() {
        // Programs load only for PA discussions with no event; with an event set, the program list
        // is never requested here.
        if (viewModel.discussionType == EventFilter.PA && viewModel.eventId == null) {
            viewModel.loadPrograms()
        }

        // Editing loads the existing discussion into the form during setup, after any program load
        // has finished.
        if (viewModel.isEdit) {
            viewModel.loadDiscussion()
        }
    }
}
