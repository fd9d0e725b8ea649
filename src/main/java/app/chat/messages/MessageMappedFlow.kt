/*
 * Converts each wrapper from the source flow into a Message by calling the helper's toMessage on
 * its inner message. It emits exactly one result per input, in the same order.
 */
package app.chat.messages

import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessageWithActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessageMappedFlow(
    private val source: Flow<FariaMessageWithActionId>,
    private val helper: ChatRoomMessagesHelper
) : Flow<Message> {

    override suspend fun collect(collector: FlowCollector<Message>) {
        // with(helper) makes the helper the receiver in scope for the toMessage call.
        source.collect { msg ->
            collector.emit(with(helper) { msg.message.toMessage() })
        }
    }
}
