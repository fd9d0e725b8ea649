/*
 * Shows or hides the viewer's retry button from a flag; GONE also releases its layout space.
 */
package app.viewer.ui

import android.view.View
import co.quarira.rte.viewer.ui.RteViewer

class VisibilityObserver internal constructor(
    private val viewer: RteViewer
) {

    suspend fun onVisibilityChanged(visible: Boolean) {
        viewer.retryButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
