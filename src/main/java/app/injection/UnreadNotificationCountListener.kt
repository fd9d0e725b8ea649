package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel

class UnreadNotificationCountListener(private val model: MainActivityViewModel) {

    suspend fun collectUnreadCount() {
        // Logged-out users skip the request; a failed fetch leaves the chat items unchanged.
        if (model.sharedPreferences.getBoolean("user_logged_in", false)) {
            model.chatManager.repository
                .getChatRooms(false)
                .doOnSuccess { items -> model.chatManager.updateItems(items) }
        }
    }
}
