/*
 * Each invocation calls onMessageInEditTextChanged, passing nothing, on the view model bound at
 * construction.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class MessageInputChangedHandler(
    receiver: ChatViewModel
) : Function0<Unit> by (receiver::onMessageInEditTextChanged)
