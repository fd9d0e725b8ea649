/*
 * Wraps the source flow and passes on only messages whose author id differs from the helper's
 * userId. Each collect collects the source again, in the same order.
 */
package app.chat.messages

import co.quarira.mobilemanagebac.chat.data.entity.faria.FariaMessageWithActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuthorFilteredFlow(
    private val source: Flow<FariaMessageWithActionId>,
    private val helper: ChatRoomMessagesHelper
) : Flow<FariaMessageWithActionId> {

    override suspend fun collect(collector: FlowCollector<FariaMessageWithActionId>) {
        // A null author gives a null id, so that message is kept unless userId is also null.
        source.collect { msg ->
            if (msg.message.author?.id != helper.userId) collector.emit(msg)
        }
    }
}
