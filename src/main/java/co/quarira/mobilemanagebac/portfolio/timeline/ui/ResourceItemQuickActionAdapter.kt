/*
 * Dispatches a quick action picked on a timeline resource. Every handled action first logs at
 * least one analytics code. Edit-description, add-audio and remove-audio store the resource in the
 * view model's secondResource; share sends a ShareUriEvent, and copy hands off to
 * copyResourceText. Actions with no branch are ignored.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import android.net.Uri
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import portfolio.AssetKind
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import portfolio.AssetAction
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import portfolio.timeline.async.DismissDialogEvent
import portfolio.timeline.async.ErrorMessageEvent
import portfolio.timeline.async.ShareUriEvent

internal class ResourceItemQuickActionAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (AssetAction, PortfolioResource, Int) -> Unit {
    override fun invoke(action: AssetAction, resource: PortfolioResource, index: Int) {
        when (action) {
            // Logs codes 19 then 24, sends an ErrorMessageEvent carrying the resource description,
            // and then keeps the resource in secondResource.
            AssetAction.EDIT_DESCRIPTION -> {
                viewModel.analyticsTracker.logTriggerActionEnum(19)
                viewModel.analyticsTracker.logTriggerActionEnum(24)
                viewModel.sendEvent(event = ErrorMessageEvent(message = resource.loggable.description.orEmpty()))
                viewModel.secondResource = resource
            }
            AssetAction.ADD_AUDIO -> {
                viewModel.analyticsTracker.logTriggerActionEnum(20)
                viewModel.secondResource = resource
                // secondResource is assigned before onRecordingStateChanged(Idle) runs, so the
                // resource is already stored when that call happens.
                viewModel.onRecordingStateChanged(state = AudioRecordingState.Idle)
            }
            AssetAction.REMOVE_AUDIO -> {
                viewModel.analyticsTracker.logTriggerActionEnum(21)
                viewModel.secondResource = resource
                viewModel.sendEvent(event = DismissDialogEvent())
            }
            AssetAction.SHARE -> {
                viewModel.analyticsTracker.logTriggerActionEnum(24)
                // Files are looked up in assets and photos in photos, both at the same index; any
                // other kind, a null list, an out-of-range index or a missing url sends nothing.
                when (resource.loggable.kind) {
                    AssetKind.FILE -> resource.loggable.assets
                        ?.getOrNull(index)
                        ?.url
                        ?.run {
                            viewModel.sendEvent(event = ShareUriEvent(uri = Uri.parse(this)))
                        }
                    AssetKind.PHOTO -> resource.loggable.photos
                        ?.getOrNull(index)
                        ?.url
                        ?.run {
                            viewModel.sendEvent(event = ShareUriEvent(uri = Uri.parse(this)))
                        }
                    else -> Unit
                }
            }
            AssetAction.COPY -> {
                viewModel.analyticsTracker.logTriggerActionEnum(22)
                // Copy passes the tapped index through, whereas the long-click path always copies
                // asset 0.
                viewModel.copyResourceText(resource = resource, assetIndex = index)
            }
            else -> Unit
        }
    }
}
