/*
 * Applies a new progress fraction to an audio message's track. The recording is discarded first; a
 * message without audio data only causes the discard.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AudioMessagePlayProgressChange(private val viewModel: ChatViewModel) : Function2<ChatItem.Message, Float, Unit> {
    override fun invoke(message: ChatItem.Message, fraction: Float) {
        viewModel.audioRecordingHelper.discardRecording()
        message.audioPlayingData?.let {
            viewModel.audioPlayingHelper.updateProgress(it, fraction)
        }
    }
}
