package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel

/**
 * Runs once a login completes: connects the chat websocket and refreshes the unread notification
 * count for the new session.
 */
suspend fun setupAfterLogin(model: MainActivityViewModel) {
    // The chat connects first; the count refresh starts only after init returns.
    model.chatManager.init()
    model.unreadNotificationsManager.updateNotificationCount()
}
