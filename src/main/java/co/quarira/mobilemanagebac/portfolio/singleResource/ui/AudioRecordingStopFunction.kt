/*
 * On stop, calls the recording helper's loadRecordedAmplitudes; no stop method of a player or
 * recorder is called here.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class AudioRecordingStopFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecordingHelper.loadRecordedAmplitudes()
    }
}
