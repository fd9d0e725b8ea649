/*
 * Holds one reply entry as an immutable value: body, author, category, created and updated times,
 * an optional parentId, reactions and actions.
 */
package app.discussion.model

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.data.response.AuthorResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

/**
 * parentId is nullable, so an entry may have no parent; reactionList is never null, while actions
 * may be.
 */
data class DiscussionCommentReply(
    val id: Int,
    val gid: String,
    val isPrivate: Boolean,
    val notifyViaEmail: Boolean,
    val repliesCount: Int,
    val body: String,
    val author: AuthorResponse?,
    val discussionCategory: DiscussionCategory?,
    val createdAt: DateTimeToDisplayHolder?,
    val updatedAt: DateTimeToDisplayHolder?,
    val parentId: Int?,
    val reactionList: List<EmojiReaction>,
    val actions: List<ActionItemResponse>?
)
