/*
 * Forwards a discussion and an emoji key string to the view model's onEmojiMenuClick, so the
 * handler can be passed as a plain two-argument function.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class EmojiMenuClickRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function2<app.discussion.model.Discussion, String, Unit> {
    override fun invoke(discussion: app.discussion.model.Discussion, key: String) {
        receiver.onEmojiMenuClick(discussion, key)
    }
}
