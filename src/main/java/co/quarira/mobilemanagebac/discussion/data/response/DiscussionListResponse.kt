/*
 * Wraps a list of discussions with ClassesMeta, read from the items and meta keys.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import meta.ClassesMeta

data class DiscussionListResponse(
    var items: List<DiscussionResponse>,
    var meta: ClassesMeta,
)
