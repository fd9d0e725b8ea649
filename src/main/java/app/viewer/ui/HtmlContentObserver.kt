/*
 * Loads each new HTML string into the viewer's web view, with an https base URL built from the
 * view model's host.
 */
package app.viewer.ui

import co.quarira.rte.viewer.ui.RteViewer

class HtmlContentObserver internal constructor(private val viewer: RteViewer) {

    suspend fun onHtmlChanged(html: String) {
        val url = "https://${viewer.viewModel.host}/"
        // Nothing is loaded while the web view is null.
        viewer.webView?.loadDataWithBaseURL(url, html, "text/html", "utf-8", null)
    }

}
