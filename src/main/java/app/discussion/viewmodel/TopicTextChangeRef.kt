/*
 * Stores the typed topic in state and, once the topic is non-empty, clears errorBody with a second
 * state copy.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class TopicTextChangeRef(
    private val model: CreateEditDiscussionViewModel
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        model.state = model.state.copy(
            topic = value
        )
        // An empty topic leaves any existing errorBody in place.
        if (value.length > 0) {
            model.state = model.state.copy(
                errorBody = ""
            )
        }
    }
}
