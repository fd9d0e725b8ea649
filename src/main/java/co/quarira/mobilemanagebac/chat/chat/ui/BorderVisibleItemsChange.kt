/*
 * Starts page loads when the visible range of the message list nears either border. Two view-model
 * flags record which loads have already been launched.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.viewmodel.loadNextPageOfMessages
import app.chat.viewmodel.loadPreviousPageOfMessages
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.launch

class BorderVisibleItemsChange(private val viewModel: ChatViewModel) : Function2<Int, Int, Unit> {
    override fun invoke(firstVisible: Int, lastVisible: Int) {
        val state = viewModel.state
        // Each flag makes sure a page load starts only once while the list stays near that border
        val isNearEnd = (state.items.size - lastVisible) <= 10
        if (isNearEnd) {
            if (!viewModel.isLoadingMore) {
                viewModel.scope.launch { viewModel.loadPreviousPageOfMessages() }
            }
            // The flag is set after the launch check, so later events near the end do not launch
            // again. Moving away clears it.
            viewModel.isLoadingMore = true
        } else {
            viewModel.isLoadingMore = false
        }

        // Within the first ten indices, the next page loads instead, guarded by isDraftRestored.
        val isNearStart = firstVisible <= 10
        if (isNearStart) {
            if (!viewModel.isDraftRestored) {
                viewModel.scope.launch { viewModel.loadNextPageOfMessages() }
            }
            viewModel.isDraftRestored = true
        } else {
            viewModel.isDraftRestored = false
        }
    }
}
