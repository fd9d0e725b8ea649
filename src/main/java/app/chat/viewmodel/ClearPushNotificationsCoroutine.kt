/*
 * Clears the push notifications for this view model's chat room through its chat notifications
 * manager.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class ClearPushNotificationsCoroutine(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        viewModel.chatNotificationsManager.clearPushNotificationsForChat(viewModel.roomId)
    }
}
