/*
 * Enqueues a GalriNixUtils download of a ShareUriEvent's uri with a ShareAssetAction for the
 * fragment. The arguments match the open-uri handler except for that action.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import app.base.UiEvent
import app.baseactivity.BaseActivity
import app.galrinix.GalriNixUtils
import portfolio.timeline.async.ShareUriEvent

class ResourceUriOpener(
    private val activity: BaseActivity,
    private val event: UiEvent,
    private val fragment: PortfolioTimelineFragment,
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException unless the event is a ShareUriEvent.
        val imageUrl = (event as ShareUriEvent).uri
        GalriNixUtils.enqueueAssetDownload(activity, imageUrl, 2, true, ShareAssetAction(fragment))
    }
}
