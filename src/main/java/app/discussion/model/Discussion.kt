/*
 * Holds one discussion as an immutable value: topic, body, flags, counts, author, category,
 * creation time, shared grades, actions and reactions.
 */
package app.discussion.model

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.data.response.AuthorResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

/**
 * As a data class, equality and copy cover every field; sharedInGrades and reactionList are never
 * null, unlike actions, author and the owner fields.
 */
data class Discussion(
    val id: Int,
    val gid: String,
    val topic: String,
    val body: String,
    val isPrivate: Boolean,
    val notifyViaEmail: Boolean,
    val programCount: Int,
    val repliesCount: Int,
    val pinned: Boolean,
    val author: AuthorResponse?,
    val discussionCategory: DiscussionCategory?,
    val createdAt: DateTimeToDisplayHolder?,
    val url: String?,
    val sharedInGrades: List<Long>,
    val actions: List<ActionItemResponse>?,
    val reactionList: List<EmojiReaction>,
    val discussionSubmission: Boolean,
    val ownerType: String?,
    val ownerId: Int?
)
