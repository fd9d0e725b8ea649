package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

/**
 * Each invocation calls onTextSendClick on the view model bound at construction.
 */
class TextSendHandler(
    receiver: ChatViewModel
) : Function0<Unit> by (receiver::onTextSendClick)
