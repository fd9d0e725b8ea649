/*
 * Returns whatever RteViewer the fragment currently holds in rteViewer, or null when none is set.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment
import co.quarira.rte.viewer.ui.RteViewer

class RteViewerProvider(private val fragment: DiscussionThreadFragment) : () -> RteViewer? {
    override fun invoke(): RteViewer? { return fragment.rteViewer }
}
