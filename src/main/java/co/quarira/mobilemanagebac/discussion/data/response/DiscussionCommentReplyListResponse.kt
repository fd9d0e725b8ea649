/*
 * Holds reply items together with a ClassesMeta object, read from the items and meta keys.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import meta.ClassesMeta

data class DiscussionCommentReplyListResponse(
    var items: List<DiscussionCommentReplyResponse>,
    var meta: ClassesMeta,
)
