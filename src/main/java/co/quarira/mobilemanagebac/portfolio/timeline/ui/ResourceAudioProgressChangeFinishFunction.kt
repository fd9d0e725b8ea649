/*
 * When invoked, seeks the view model's playing helper to the audio entity of the resource asset at
 * audioIndex.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class ResourceAudioProgressChangeFinishFunction(private val viewModel: PortfolioTimelineViewModel) :
    (PortfolioResource, Int) -> Unit {
    override fun invoke(resource: PortfolioResource, audioIndex: Int) {
        // A null asset list, an out-of-range index or an asset without an audio entity makes the
        // call do nothing.
        resource.loggable.assets?.getOrNull(audioIndex)?.audioEntity?.let {
            viewModel.audioPlayingHelper.seek(it)
        }
    }
}
