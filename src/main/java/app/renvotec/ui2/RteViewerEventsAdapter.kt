/*
 * Forwards viewer events to the item's callbacks. Each URL received goes to onLinkClick together
 * with this resource. When loading finishes, this resource and its viewer go to onViewerReady.
 * Reload requests are ignored.
 */
package app.renvotec.ui2

import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.rte.viewer.ui.RteViewer

public class RteViewerEventsAdapter(
    private val callbacks: ResourceItemContainerCallbacks,
    private val streamResource: StreamResource,
    private val onViewerReady: (StreamResource, RteViewer) -> Unit,
    private val viewer: RteViewer
) : RteViewer.RteEventListener {
    override fun onHtmlReceived(url: String) {
        callbacks.onLinkClick.invoke(streamResource, url)
    }

    override fun onReloadRequested() {
    }

    override fun onLoadFinished() {
        onViewerReady(streamResource, viewer)
    }
}
