/*
 * Fixes one discussion, so the emoji menu only has to supply a key string; both then go to the
 * callbacks' onEmojiMenuClick.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

internal class StringCallbackAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val discussion: app.discussion.model.Discussion,
) : Function1<String, Unit> {
    override fun invoke(emojiKey: String) {
        callbacks.onEmojiMenuClick(discussion, emojiKey)
    }
}
