/*
 * On a play touch, resets playback of the recording through the view model's audio helper.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class RecordingPlayTouchHandler(private val receiver: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.audioRecordingHelper.resetPlayback()
    }
}
