/*
 * Passes the rich text viewer's received-HTML events on to the assessment view's listener, if one
 * is set. Reload and load-finished events are ignored.
 */
package assessment.criteria

import co.quarira.mobilemanagebac.components.assessment.AssessmentView
import co.quarira.rte.viewer.ui.RteViewer

class RteEventForwarder(
    val view: AssessmentView
) : RteViewer.RteEventListener {

    override fun onHtmlReceived(url: String) {
        view.rteViewerEventListener
            ?.onHtmlReceived(url)
    }

    override fun onReloadRequested() { /* no-op */ }

    override fun onLoadFinished() { /* no-op */ }
}
