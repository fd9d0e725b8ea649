/*
 * Saves the editor form through the repository and routes the outcome back to the view model. It
 * first raises a transparent loading overlay and snapshots state, then calls createDiscussion or
 * updateDiscussion depending on isEdit. Loading is cleared before the result is handled: success
 * sends the discussion id as an event, failure sends a generic error message, and validation
 * errors are mapped onto the topic, body and grade-sharing fields in a coroutine on the view model
 * scope.
 */
package app.discussion.editor

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

/**
 * Creates a new discussion or updates the edited one, then reports success, failure or validation errors.
 */
class SaveDiscussionJob (private val viewModel: CreateEditDiscussionViewModel) {
    suspend operator fun invoke () {
        viewModel.state = (viewModel.state.copy(
                loading = true, loadingTransparentBackground = true
            )
        )
        // Read after the loading update, so this snapshot holds the form values as they stand when
        // saving starts.
        val state = viewModel.state
        val repository = viewModel.repository
        val unionId = viewModel.unionId
        val configKey = viewModel.configKey
        val discussableType = viewModel.eventKind
        val discussableId = viewModel.eventId
        val topic = state.topic
        val body = state.body
        val categoryId = state.selectedCategory
        val sharedInGrades = viewModel.selectedGradeUids()

        // Only creation sends the email notification choices; updates always pass isAnnouncement
        // and showNotification as false.
        val response = if (!viewModel.isEdit) {
            val sendEmailToParents = state.notifyParentsViaEmailEnabled
            val sendEmailToMembers = state.notifyMembersViaEmailEnabled
            executeRequest {
                repository.createDiscussion(
                    unionId = unionId,
                    configKey = configKey,
                    discussableType = discussableType,
                    discussableId = discussableId,
                    sendEmailToParents = sendEmailToParents,
                    isPrivate = state.privateDiscussionsEnabled,
                    sendEmailToMembers = sendEmailToMembers,
                    topic = topic,
                    body = body,
                    categoryId = categoryId,
                    sharedInGrades = sharedInGrades
                )
            }
        } else {
            val discussionId = viewModel.discussionId
            executeRequest {
                repository.updateDiscussion(
                    unionId = unionId,
                    configKey = configKey,
                    discussableType = discussableType,
                    discussableId = discussableId,
                    isAnnouncement = false,
                    isPrivate = state.privateDiscussionsEnabled,
                    showNotification = false,
                    topic = topic,
                    body = body,
                    categoryId = categoryId,
                    sharedInGrades = sharedInGrades,
                    discussionId = discussionId
                )
            }
        }

        // Cleared before the outcome callbacks run, so the overlay is removed for success, failure
        // and validation alike.
        viewModel.state = (viewModel.state.copy(
                loading = false
            )
        )
        response.doOnSuccess {
            viewModel.sendEvent(IntegerValue(viewModel.discussionId))
        }.doOnFailure { _, _ ->
            val message = viewModel.resources.getString(R.string.something_went_wrong)
            viewModel.sendEvent(ErrorMessage2(message))
        }.doOnValidation { _, errors ->
            viewModel.scope.launch {
                // Empty strings mean the field has no error.
                var topicError = ""
                var bodyError = ""
                var sharedInGradesError = ""
                // Clear the previous field errors before applying the new ones
                viewModel.state = (viewModel.state.copy(
                        errorTopic = topicError, errorBody = bodyError, errorBeldaRenWithGrades = sharedInGradesError
                    )
                )
                // Keys other than body, topic and shared_in_grades are ignored, as are empty
                // lists; for example topic with ["is required", "is too short"] gives topicError
                // "is required, is too short".
                for ((key, value: List<String>) in errors) {
                    if (value.isEmpty().not()) {
                        val message = value.joinToString()
                        when (key) {
                            "body" -> bodyError = message
                            "topic" -> topicError = message
                            "shared_in_grades" -> sharedInGradesError = message
                        }
                    }
                }
                // All three fields are written at once, so a field absent from the response keeps
                // the cleared empty value.
                viewModel.state = (viewModel.state.copy(
                        errorTopic = topicError, errorBody = bodyError, errorBeldaRenWithGrades = sharedInGradesError
                    )
                )
            }
        }
    }
}
