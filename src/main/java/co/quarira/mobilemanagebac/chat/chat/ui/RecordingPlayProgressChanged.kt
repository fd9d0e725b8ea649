/*
 * Moves playback of the recording to a fraction. The playback job is cancelled and the media
 * player, if there is one, is paused before playAt is called with that fraction.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class RecordingPlayProgressChanged(private val viewModel: ChatViewModel) : Function1<Float, Unit> {
    override fun invoke(fraction: Float) {
        val helper = viewModel.audioRecordingHelper
        helper.cancelPlaybackJob()
        helper.playerManager.mediaPlayer?.pause()
        helper.playAt(fraction)
    }
}
