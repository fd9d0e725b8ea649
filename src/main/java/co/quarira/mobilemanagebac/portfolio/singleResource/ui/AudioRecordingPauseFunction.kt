/*
 * Pauses playback of the user's recording through the recording helper; the audio player helper is
 * not touched here.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class AudioRecordingPauseFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecordingHelper.pausePlayback()
    }
}
