/*
 * Casts the stored event to OpenUriEvent and enqueues a download of its uri through GalriNixUtils.
 * OpenAssetAction, built from the activity and fragment, is passed as the action.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import app.base.UiEvent
import app.baseactivity.BaseActivity
import app.galrinix.GalriNixUtils
import portfolio.timeline.async.OpenUriEvent

class ResourceUriClickHandler(
    private val activity: BaseActivity,
    private val event: UiEvent,
    private val fragment: PortfolioTimelineFragment,
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException unless the event is an OpenUriEvent.
        val imageUrl = (event as OpenUriEvent).uri
        GalriNixUtils.enqueueAssetDownload(activity, imageUrl, 2, true, OpenAssetAction(activity, fragment))
    }
}
