/*
 * Turns a reply response into the DiscussionCommentReply model, replacing missing numbers with 0,
 * missing text with empty strings and missing flags with false. Timestamps are parsed with the
 * given TimeZoneParser and wrapped for display using the context.
 */
package discussion.mapper

import android.content.Context
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.response.DiscussionCommentReplyResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.ui2.TimeZoneParser
import app.discussion.model.DiscussionCommentReply

fun DiscussionCommentReplyResponse.toCommentReplyModel(
    context: Context,
    localDateTimeParser: TimeZoneParser
): DiscussionCommentReply {
    return DiscussionCommentReply(
        id = id ?: 0,
        gid = gid.orEmpty(),
        isPrivate = `private` ?: false,
        notifyViaEmail = notifyViaEmail ?: false,
        repliesCount = repliesCount ?: 0,
        body = body.orEmpty(),
        author = authorResponse,
        discussionCategory = discussionCategory?.let {
            // A category is kept only when both its id and its name are present. If either is
            // missing, the category is null rather than partial.
            DiscussionCategory(
                it.id ?: return@let null,
                it.name ?: return@let null
            )
        },
        createdAt = createdAt?.let {
            // createdAt and updatedAt are converted independently. A null input or a null from
            // parseZone leaves that field null.
            localDateTimeParser.parseZone(it)?.let {
                DateTimeToDisplayHolder.fromZonedDateTime(it, context)
            }
        },
        updatedAt = updatedAt?.let {
            localDateTimeParser.parseZone(it)?.let {
                DateTimeToDisplayHolder.fromZonedDateTime(it, context)
            }
        },
        parentId = parentId,
        reactionList = reactions.toReactionModel(),
        actions = actions
    )
}
