/*
 * Handles closing audio recording: it first stops and resets the view model's recording helper,
 * then calls startAudioRecording with null.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

internal class AudioRecordingCloseHandler(private val viewModel: SinglePortfolioResourceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.audioRecordingHelper.stopAndReset()
        viewModel.startAudioRecording(null)
    }
}
