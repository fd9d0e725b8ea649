/*
 * Exposes the view model's emoji-reaction handler as a two-argument function. Each call passes the
 * discussion and the chosen EmojiReaction straight to onEmojiItemClick, with no checks or changes.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

// Namespace: app.discussion.ui
internal class EmojiItemClickRef(
    private val receiver: UnionDiscussionListViewModel,
) : Function2<app.discussion.model.Discussion, EmojiReaction, Unit> {
    override fun invoke(discussion: app.discussion.model.Discussion, reaction: EmojiReaction) {
        receiver.onEmojiItemClick(discussion, reaction)
    }
}
