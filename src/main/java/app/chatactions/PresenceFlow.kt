package app.chatactions

import co.quarira.mobilemanagebac.chat.data.entity.UserPresence
import co.quarira.mobilemanagebac.chat.data.entity.faria.UserPresenceChangedMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Presence changes from the websocket as UserPresence items; a user counts as online only for the
 * ONLINE status.
 */
class PresenceFlow(private val source: Flow<UserPresenceChangedMessage>) : Flow<UserPresence> {
    override suspend fun collect(collector: FlowCollector<UserPresence>) {
        // Each message gives one item, in order. Any status other than ONLINE counts as offline,
        // and the numeric user id is passed on as a string.
        source.collect { message ->
            collector.emit(
                UserPresence(
                    userId = message.userId.toString(),
                    isOnline = message.status == UserPresenceChangedMessage.PresenceStatus.ONLINE
                )
            )
        }
    }
}
