package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

/**
 * Sends the current recording through the audio recorder.
 */
class AudioRecordingSendFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecorder.send()
    }
}
