/*
 * Fetches the view model's chat room and copies its stored push preference into state as the
 * current selection, clearing loading.
 */
package chat.notificationprefs

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel

suspend fun ChatNotificationPreferencesViewModel.loadChatRoom() {
    chatManager.chatRepository.getChatRoom(
        roomId = roomId
    ).processResult(
        onFailure = { _, _ ->
            sendEvent(
                ErrorMessage2(resourceManager.getString(R.string.something_went_wrong))
            )
        },
        onSuccess = {
            state = state.copy(selectedNotificationOption = it.pushPreference, loading = false)
        }
    )
}
