/*
 * Sends the view model's actionItems as an ActionItemsLoaded event; with no action items, the tap
 * does nothing.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import chat.roster.support.ActionItemsLoaded
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class MoreClick(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.actionItems.isNotEmpty()) {
            viewModel.sendEvent(ActionItemsLoaded(viewModel.actionItems))
        }
    }
}
