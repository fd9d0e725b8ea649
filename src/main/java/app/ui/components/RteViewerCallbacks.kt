/*
 * Routes RteViewer events to optional callbacks. A received URL goes to onUrlClick, a reload
 * request goes to onLinkDismissed, and load completion hands the captured viewer to onViewerReady.
 * A missing callback drops its event.
 */
package app.ui.components

import co.quarira.rte.viewer.ui.RteViewer

class RteViewerCallbacks(
    private val onLinkDismissed: (() -> Unit)?,
    private val onUrlClick: ((String) -> Unit)?,
    private val onViewerReady: ((RteViewer) -> Unit)?,
    private val viewer: RteViewer
) : RteViewer.RteEventListener {
    override fun onHtmlReceived(url: String) {
        onUrlClick?.invoke(url)
    }

    override fun onReloadRequested() {
        onLinkDismissed?.invoke()
    }

    override fun onLoadFinished() {
        onViewerReady?.invoke(viewer)
    }

}
