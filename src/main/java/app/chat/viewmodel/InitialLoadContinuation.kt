/*
 * Starts the chat's initial load by asking the view model for room info.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

internal class InitialLoadContinuation(
    private val model: ChatViewModel
) {

    suspend fun run() {
        model.fetchRoomInfo()
    }
}
