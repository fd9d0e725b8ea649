/*
 * Turns a discussion response into the Discussion model with the same defaults as the reply
 * mapper: 0 for missing numbers, empty values for missing text and for sharedInGrades, and false
 * for missing flags. Only createdAt is converted to a display holder.
 */
package discussion.mapper

import android.content.Context
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.response.DiscussionResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.ui2.TimeZoneParser
import app.discussion.model.Discussion

fun DiscussionResponse.toDiscussionModel(context: Context, localDateTimeParser: TimeZoneParser): Discussion {
    // createdAt is converted before the model is built. A null input or a null from parseZone
    // leaves it null.
    val createdAtLocalDateTimeHolder = createdAt?.let {
        localDateTimeParser.parseZone(it)?.let {
            DateTimeToDisplayHolder.fromZonedDateTime(it, context)
        }
    }
    // pinned is derived only from whether pinnedAt is present. The pinning timestamp itself is not
    // carried into the model.
    return Discussion(
        id = id ?: 0,
        gid = gid.orEmpty(),
        topic = topic.orEmpty(),
        body = body.orEmpty(),
        isPrivate = `private` ?: false,
        notifyViaEmail = notifyViaEmail ?: false,
        programCount = programCount ?: 0,
        repliesCount = repliesCount ?: 0,
        pinned = pinnedAt != null,
        author = authorResponse,
        discussionCategory = discussionCategory?.let {
            // The category follows the same all-or-nothing rule: a missing id or a missing name
            // yields null.
            DiscussionCategory(
                it.id ?: return@let null,
                it.name ?: return@let null
            )
        },
        createdAt = createdAtLocalDateTimeHolder,
        url = url,
        sharedInGrades = sharedInGrades.orEmpty(),
        actions = actions,
        reactionList = reactions.toReactionModel(),
        discussionSubmission = discussionSubmission,
        ownerType = ownerType,
        ownerId = ownerId
    )
}
