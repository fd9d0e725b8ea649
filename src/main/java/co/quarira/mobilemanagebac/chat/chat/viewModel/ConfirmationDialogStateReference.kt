/*
 * Function object that forwards each confirmation-dialog state to the view model's handler, usable
 * wherever a one-argument lambda is expected.
 */
package co.quarira.mobilemanagebac.chat.chat.viewModel

import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState

class ConfirmationDialogStateReference(private val viewModel: ChatViewModel) : Function1<ChatActionConfirmationDialogState, Unit> {

    override fun invoke(state: ChatActionConfirmationDialogState) = viewModel.onNewChatActionConfirmationDialogState(state)
}
