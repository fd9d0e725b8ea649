/*
 * Writes each unread notification count into the inbox state's notifications toolbar, copying the
 * rest of the state unchanged.
 */
package app.inbox.state

import co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the notifications tab's unread badge equal to the unread notification count.
 */
class NotificationCountListener(private val viewModel: InboxViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends while the flow keeps emitting, so invoke does not return until
        // collection ends.
        viewModel.unreadNotificationsManager.unreadCountState.collect { count ->
            viewModel.setState(
                viewModel.state.copy(
                    toolbarNotificationsState = viewModel.state.toolbarNotificationsState.copy(unreadCount = count)
                )
            )
        }
    }
}
