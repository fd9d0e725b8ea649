package co.quarira.mobilemanagebac.portfolio.timeline.ui

import android.net.Uri
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import portfolio.AssetKind
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResourceQuickAction
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import portfolio.timeline.async.DismissDialogEvent
import portfolio.timeline.async.ErrorMessageEvent
import portfolio.timeline.async.ShareUriEvent

/**
 * Dispatches a quick action picked for a resource; index selects the asset or photo that share and
 * copy act on.
 */
internal class ResourceItemQuickActionAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResourceQuickAction, PortfolioResource, Int) -> Unit {
    override fun invoke(action: PortfolioResourceQuickAction, resource: PortfolioResource, index: Int) {
        when (action) {
            PortfolioResourceQuickAction.EDIT_DESCRIPTION -> {
                viewModel.analyticsTracker.track(19)
                viewModel.analyticsTracker.trackAction(24)
                // The event carries the current description, empty if null, as the starting text
                // for editing.
                viewModel.sendEvent(event = ErrorMessageEvent(message = resource.loggable.description.orEmpty()))
                viewModel.secondResource = resource
            }
            PortfolioResourceQuickAction.RECORD -> {
                viewModel.analyticsTracker.track(20)
                viewModel.secondResource = resource
                // Recording always starts from the idle state, with secondResource set first so
                // the recording can be tied to this resource.
                viewModel.onRecordingStateChanged(state = AudioRecordingState.Idle)
            }
            PortfolioResourceQuickAction.DELETE -> {
                viewModel.analyticsTracker.track(21)
                viewModel.secondResource = resource
                viewModel.sendEvent(event = DismissDialogEvent())
            }
            PortfolioResourceQuickAction.SHARE -> {
                viewModel.analyticsTracker.track(24)
                // Share takes the URL from assets for files and from photos for raster images, so
                // index refers to a different list in each case; other kinds share nothing.
                when (resource.loggable.assetKind) {
                    // An index out of range or a null URL sends no share event.
                    AssetKind.FILE -> resource.loggable.assets
                        ?.getOrNull(index)
                        ?.url
                        ?.run {
                            viewModel.sendEvent(event = ShareUriEvent(uri = Uri.parse(this)))
                        }
                    AssetKind.RASTER_IMAGE -> resource.loggable.photos
                        ?.getOrNull(index)
                        ?.url
                        ?.run {
                            viewModel.sendEvent(event = ShareUriEvent(uri = Uri.parse(this)))
                        }
                    else -> Unit
                }
            }
            PortfolioResourceQuickAction.COPY -> {
                viewModel.analyticsTracker.track(22)
                // Copy is the only quick action here that sets no tracked resource.
                viewModel.copyResourceText(resource = resource, assetIndex = index)
            }
            else -> Unit
        }
    }
}
