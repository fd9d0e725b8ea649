/*
 * When invoked, starts recording on the fragment's view model, then stops audio playback through
 * its playing helper.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

private class ViewModelRefreshAction(private val fragment: PortfolioTimelineFragment) : () -> Unit {
    override fun invoke(): Unit = with(fragment.viewModel) {
        audioRecordingHelper.startRecording()
        audioPlayingHelper.stop()
    }
}
