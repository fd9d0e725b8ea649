/*
 * Stores fetched action items on the view model and shows the more-menu button only when the list
 * holds at least one action, so an empty list hides it.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

internal class LoadActionsStateUpdate(
    private val model: ChatViewModel
) {
    suspend fun run(list: List<DialogItemEntity<ActionItemResponse>>) {
        model.actionItems = list
        model.setState(model.currentState.copy(moreMenuButtonVisible = list.isNotEmpty()))
    }
}
