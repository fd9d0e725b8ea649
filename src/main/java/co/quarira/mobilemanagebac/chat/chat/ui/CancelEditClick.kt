/*
 * Cancelling an edit only calls the view model's resetInput; nothing else is changed here.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class CancelEditClick(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.resetInput()
    }
}
