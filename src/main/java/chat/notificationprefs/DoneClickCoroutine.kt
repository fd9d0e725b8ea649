/*
 * Saves the chosen push preference for the view model's chat room. On success it sends an event
 * carrying that preference. On failure it clears loading and sends a generic error message.
 */
package chat.notificationprefs

import app.chat.repository.UpdateMembershipLambda
import app.route.ErrorMessage2
import chat2.PushPreference
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest

suspend fun ChatNotificationPreferencesViewModel.onDoneClick() {
    // Loading is set before the request and is cleared here only if the request fails.
    state = state.copy(loading = true)
    // With no selection yet, ALL is saved and reported.
    val notificationOption = state.selectedNotificationOption ?: PushPreference.ALL
    val result = executeRequest {
        UpdateMembershipLambda(
            membership = notificationOption,
            repository = chatSettings ?: chatManager.chatRepository,
            roomId = roomId
        )()
    }
    result.doOnSuccess {
        sendEvent(ChatNotificationOptionEvent(option = notificationOption))
    }
    result.doOnError {
        state = state.copy(loading = false)
        sendEvent(
            ErrorMessage2(resourceManager.getString(R.string.something_went_wrong))
        )
    }
}
