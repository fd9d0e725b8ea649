/*
 * Turns a no-argument click into a call to the callbacks' onMenuClick. ThreadFooterContent uses it
 * for its overflow button.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

internal class ThreadRootRepliesCallback(
    private val callbacks: DiscussionThreadCallbacks,
) : () -> Unit {
    override fun invoke() {
        callbacks.onMenuClick()
    }
}
