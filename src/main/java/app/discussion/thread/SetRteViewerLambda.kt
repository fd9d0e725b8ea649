/*
 * Stores the given viewer in the fragment's rteViewer field, where RteViewerProvider reads it back
 * later.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment
import co.quarira.rte.viewer.ui.RteViewer

class SetRteViewerLambda(
    private val fragment: DiscussionThreadFragment
) : (RteViewer) -> Unit {
    override fun invoke(viewer: RteViewer) { fragment.rteViewer = viewer }
}
