/*
 * Toggles between the progress bar and the web view according to one flag.
 */
package app.viewer.ui

import android.view.View
import co.quarira.rte.viewer.ui.RteViewer

class ViewSwitchObserver internal constructor(
    val viewer: RteViewer
) {

    suspend fun onViewSwitched(visible: Boolean) {
        if (visible) {
            viewer.progressBar?.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the web view's layout space while the progress bar
            // shows.
            viewer.webView?.visibility = View.INVISIBLE
        } else {
            viewer.progressBar?.visibility = View.GONE
            viewer.webView?.visibility = View.VISIBLE
        }
    }

}
