/*
 * Adapts a stream of deleted-message events into MessageDeleted values by wrapping the downstream
 * collector on each collect. Each collection of this flow starts a new collection of upstream, and
 * emits happen in upstream order on the collector's coroutine.
 */
package app.chat.messages

import chat.model.MessageDeleted
import co.quarira.mobilemanagebac.chat.data.entity.faria.MessageDeletedMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedDeletedMessageFlow(
    private val upstream: Flow<MessageDeletedMessage>,
) : Flow<MessageDeleted> {
    override suspend fun collect(collector: FlowCollector<MessageDeleted>) {
        upstream.collect(MappedDeletedMessageCollector(collector))
    }

    // Forwards only deleted messages that carry both a room id and a message id.
    private class MappedDeletedMessageCollector<T>(
        private val downstream: FlowCollector<MessageDeleted>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast lets the rest of emit read roomId and message as MessageDeletedMessage
            // fields.
            value as MessageDeletedMessage
            // A null roomId, null message or null message id drops the event without emitting
            // anything.
            value.roomId.takeIf { it != null }
                ?.let { roomId ->
                    value.message?.id.takeIf { it != null }
                        ?.let { messageId ->
                            val message = MessageDeleted(
                                roomId = roomId,
                                messageId = messageId,
                            )
                            // Suspends until downstream handles the value, so a slow collector
                            // also slows upstream.
                            downstream.emit(message)
                        }
                }
        }
    }
}
