package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * The numeric id and parentId sit beside the string gid; all fields are nullable with null
 * defaults, so absent keys stay null.
 */
data class DiscussionCommentReplyResponse(
    @c_2("private") val `private`: Boolean? = null,
    @c_2("notify_via_email") val notifyViaEmail: Boolean? = null,
    @c_2("author") val authorResponse: AuthorResponse? = null,
    @c_2("discussion_category") val discussionCategory: DiscussionCategoryResponse? = null,
    @c_2("replies_count") val repliesCount: Int? = null,
    @c_2("created_at") val createdAt: String? = null,
    @c_2("updated_at") val updatedAt: String? = null,
    @c_2("body") val body: String? = null,
    @c_2("id") val id: Int? = null,
    @c_2("gid") val gid: String? = null,
    @c_2("parent_id") val parentId: Int? = null,
    @c_2("reactions") val reactions: ReactionListResponse? = null,
    @c_2("actions") val actions: List<ActionItemResponse>? = null,
)
