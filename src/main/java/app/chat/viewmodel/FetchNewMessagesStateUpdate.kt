package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message

internal class FetchNewMessagesStateUpdate(
    private val model: ChatViewModel
) {
    /**
     * Appends the fetched (newer) messages, e.g. fetched [c, d] with current [a, b] gives [a, b, c, d].
     */
    suspend fun run(list: List<Message>) {
        if (list.isNotEmpty()) {
            // New messages go after the current ones; retry until swapped in atomically
            while (true) {
                val old = model.messagesState.value
                // Rebuilt from a fresh read on each retry, so a concurrent change is not lost.
                val updated = (old ?: emptyList()) + list
                if (model.messagesState.compareAndSet(old, updated)) break
            }
        }
    }
}
