/*
 * Swaps the original message for its edited version in the view model's message list, writing the
 * new list with a compare-and-set loop.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message
import utils.replaceItem

internal class EditMessageStateUpdate(
    private val model: ChatViewModel,
    private val found: Message
) {

    suspend fun run(updated: Message) {
        // A null list gives a null result, so the loop writes null back.
        val current = model.messagesState.value?.let {
            replaceItem(found, updated, it.toMutableList())
        }
        // Retry until the new list is swapped in atomically
        while (true) {
            val old = model.messagesState.value
            if (model.messagesState.compareAndSet(old, current)) break
        }
    }
}
