/*
 * Creates a chat room whose only member is the selected user, then emits an event carrying the new
 * room; on failure it emits a generic error message and clears the loading flag.
 */
package co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

// =================================================================
//
//                 COROUTINE-RELATED COMPONENTS
//
// =================================================================

fun StartPersonalChatViewModel.onStartChatClick() {
    scope.launch {
        // With no selected user, or a user without an id, nothing is requested and no event is
        // sent.
        val recipient = formData.selectedUser ?: return@launch
        val recipientId = recipient.id ?: return@launch
        // A successful call that returns a null room sends no event and leaves the state
        // unchanged.
        processResult(executeRequest { repository.createChatRoom(listOf(recipientId)) },
            onSuccess = { newRoom ->
                newRoom?.let { sendEvent(NewPersonalChatCreatedEvent(it))
            }},
            onFailure = { _, _ ->
                sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
                setState(state.copy(loading = false))
            }
        )
    }
}
