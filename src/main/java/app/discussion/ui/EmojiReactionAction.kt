/*
 * Fixes one discussion in place, so a row's reaction widget only has to supply the EmojiReaction;
 * the pair then goes to the callbacks' onEmojiItemClick.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

internal class EmojiReactionAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val discussion: app.discussion.model.Discussion,
) : Function1<EmojiReaction, Unit> {
    override fun invoke(reaction: EmojiReaction) {
        callbacks.onEmojiItemClick(discussion, reaction)
    }
}
