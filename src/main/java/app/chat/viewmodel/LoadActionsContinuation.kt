/*
 * Fetches the room's actions from the API and passes them to LoadActionsStateUpdate only on
 * success; nothing happens on failure.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

internal class LoadActionsContinuation(private val model: ChatViewModel) {

    suspend fun run() {
        val result = model.apiService.fetchActions(model.roomId)
        result.doOnSuccess { LoadActionsStateUpdate(model).run(it) }
    }
}
