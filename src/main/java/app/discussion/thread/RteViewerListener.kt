/*
 * Passes an RteViewer's events on to callbacks: received URLs go to onLinkClick, reload requests
 * are ignored, and a finished load hands the comment and its viewer to onReady.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.rte.viewer.ui.RteViewer

class RteViewerListener(
    private val onLinkClick: (String) -> Unit,
    private val onReady: (DiscussionCommentReply, RteViewer) -> Unit,
    private val config: DiscussionCommentReply,
    private val viewer: RteViewer
) : RteViewer.RteEventListener {
    override fun onHtmlReceived(url: String) { onLinkClick(url) }
    override fun onReloadRequested() {}
    override fun onLoadFinished() { onReady(config, viewer) }
}
