/*
 * Defers each new height to a runnable posted on the web view's queue.
 */
package app.viewer.ui

import co.quarira.rte.viewer.ui.RteViewer

class ViewPostObserver internal constructor(private val viewer: RteViewer) {

    suspend fun onHeightChanged(height: Int) {
        // Nothing is posted while the web view is null.
        viewer.webView?.post(HeightPostRunnable(viewer, height))
    }

}
