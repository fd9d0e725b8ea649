/*
 * Clears the pending snackbar data by writing a copy of the state with showSnackbarMessageUiData
 * set to null.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class SnackbarShowHandler(private val receiver: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.setState(receiver.state.copy(showSnackbarMessageUiData = null))
    }
}
