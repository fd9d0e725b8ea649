/*
 * Finishes a progress change by calling seek for the message's track. Unlike the change handler,
 * it leaves the recording alone and passes no fraction.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AudioMessagePlayProgressChangeFinish(private val viewModel: ChatViewModel) : Function1<ChatItem.Message, Unit> {
    override fun invoke(message: ChatItem.Message) {
        message.audioPlayingData?.let {
            viewModel.audioPlayingHelper.seek(it)
        }
    }
}
