/*
 * Passes on only the deletion events whose roomId equals the helper's roomId, and drops events for
 * any other room.
 */
package app.chat.messages

import chat.model.MessageDeleted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatIdFilteredFlow(
    private val source: Flow<MessageDeleted>,
    private val helper: ChatRoomMessagesHelper
) : Flow<MessageDeleted> {

    override suspend fun collect(collector: FlowCollector<MessageDeleted>) {
        // The helper's roomId is read again for each event.
        source.collect { msg ->
            if (msg.roomId == helper.roomId) collector.emit(msg)
        }
    }
}
