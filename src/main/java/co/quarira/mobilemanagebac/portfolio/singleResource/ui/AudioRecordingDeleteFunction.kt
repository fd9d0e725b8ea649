/*
 * Deletes the pending audio recording by calling the recording helper's discardRecording, with no
 * other state change.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class AudioRecordingDeleteFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecordingHelper.discardRecording()
    }
}
