/*
 * Packages the starred show-all request as a no-argument function for callers that take a plain
 * click lambda.
 */
package notification.stream.ui

import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks

class StarredShowAllAction(
    private val callbacks: NotificationStreamCallBacks
) : () -> Unit {

    override fun invoke() {
        callbacks.onShowAll(MessageFilter.STARRED)
    }

}
