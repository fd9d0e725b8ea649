/*
 * Handles a choice from the more-options menu of a timeline resource, identified by its string
 * resource id. It acts only on the resource held in the view model's firstResource; when that is
 * null, nothing happens. Export and a successful edit clear firstResource after sending their
 * event, while delete leaves it set.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.R
import portfolio.AssetKind
import portfolio.PortfolioEntryType
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.ErrorMessage2
import app.route.NavigateToUrl
import portfolio.timeline.async.AssetAttachment
import portfolio.timeline.async.BackEvent
import portfolio.timeline.async.ItemPositionEvent
import timelineevents.ReflectionEditEvent
import portfolio.timeline.async.ShowProgressEvent

internal class ResourceMoreItemSelectAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (Int) -> Unit {
    override fun invoke(actionId: Int) {
        viewModel.firstResource?.let { resource ->
            val isReflection = resource.loggableType == PortfolioEntryType.REFLECTION

            // Any id other than export, edit or delete matches no branch and changes nothing.
            when (actionId) {
                R.string.export -> {
                    viewModel.analyticsTracker.logTriggerActionEnum(29)
                    viewModel.sendEvent(event = NavigateToUrl(resource.loggable.exportUrl))
                    viewModel.firstResource = null
                }
                R.string.edit -> {
                    viewModel.analyticsTracker.logTriggerActionEnum(31)
                    // The program uid is taken from the view model first and falls back to the
                    // stored preference; if both are null, a generic error message is sent and
                    // firstResource stays set.
                    val userProgramUid = viewModel.userProgramUid ?: viewModel.mbSharedPreferences.getString("USER_PROGRAM_UID")
                    if (userProgramUid == null) {
                        viewModel.sendEvent(event = ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
                    } else {
                        val selectedId = viewModel.selectedId
                        // Edit routes by type: reflections get ReflectionEditEvent, note assets
                        // get ItemPositionEvent with the user program uid, and every other kind
                        // gets AssetAttachment.
                        if (isReflection) {
                            viewModel.sendEvent(event = ReflectionEditEvent(eventId = resource.loggable.id, reflectionId = resource.id, programId = selectedId))
                        } else if (resource.loggable.kind == AssetKind.NOTE) {
                            viewModel.sendEvent(event = ItemPositionEvent(resource.loggable.id, selectedId, userProgramUid))
                        } else {
                            viewModel.sendEvent(event = AssetAttachment(assetKind = resource.loggable.kind, assetNumber = viewModel.selectedId, maxCount = resource.loggable.id))
                        }
                        viewModel.firstResource = null
                    }
                }
                R.string.delete -> {
                    viewModel.analyticsTracker.logTriggerActionEnum(30)
                    // Delete logs code 30 in both cases, then sends ShowProgressEvent for
                    // reflections and BackEvent for everything else.
                    if (isReflection) {
                        viewModel.sendEvent(event = ShowProgressEvent())
                    } else {
                        viewModel.sendEvent(event = BackEvent())
                    }
                }
            }
        }
    }
}
