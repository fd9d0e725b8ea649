/*
 * Handles a tap on an audio message. It calls discardRecording first and then selects the
 * message's track; a message without audio data only causes the discard.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AudioMessageActionClick(private val viewModel: ChatViewModel) : Function1<ChatItem.Message, Unit> {
    override fun invoke(message: ChatItem.Message) {
        viewModel.audioRecordingHelper.discardRecording()
        message.audioPlayingData?.let { viewModel.audioPlayingHelper.selectTrack(it) }
    }
}
