/*
 * Handles a tapped link by running handleLinkClick in the view model's coroutine scope, so the
 * click handler itself returns at once.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.viewmodel.handleLinkClick
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.launch

class LinkClick(private val viewModel: ChatViewModel) : Function1<String, Unit> {
    override fun invoke(url: String) {
        viewModel.scope.launch {
            viewModel.handleLinkClick(url)
        }
    }
}
