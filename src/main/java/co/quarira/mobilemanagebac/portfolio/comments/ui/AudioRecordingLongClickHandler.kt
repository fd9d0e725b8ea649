/*
 * On each long press, starts audio recording through the model's recording helper and then
 * releases its audio player.
 */
package co.quarira.mobilemanagebac.portfolio.comments.ui

import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel

class AudioRecordingLongClickHandler(private val model: CommentsViewModel) : () -> Unit {

    override fun invoke() {
        model.audioRecordingHelper.startRecording()
        model.audioPlayingHelper.release()
    }
}
