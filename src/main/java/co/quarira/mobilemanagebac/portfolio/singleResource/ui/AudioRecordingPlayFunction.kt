/*
 * Handles the recording's play action by calling the recording helper's resetPlayback; the audio
 * player helper is not used.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class AudioRecordingPlayFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecordingHelper.resetPlayback()
    }
}
