package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

internal class LoadActionsStateUpdate(
    private val model: ChatViewModel
) {
    suspend fun run(list: List<Any>) {
        model.actionItems = list
        // The actions control is shown only when at least one action exists.
        model.setState(model.currentState.copy(showActions = list.isNotEmpty()))
    }
}
