/*
 * Handles long presses by passing the web view's hit-test extra to the viewer's events listener.
 */
package app.viewer.ui

import android.view.View
import co.quarira.rte.viewer.ui.RteViewer

class LinkLongClickListener(
    private val viewer: RteViewer
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Returns false, leaving the press unconsumed, when the web view, its hit-test result or
        // the result's extra is absent.
        val webView = viewer.webView ?: return false
        val webViewHitTestResult = webView.hitTestResult ?: return false
        val link = webViewHitTestResult.extra ?: return false
        viewer.eventsListener?.onHtmlReceived(link)
        // The press counts as consumed even when no events listener is set.
        return true
    }

}
