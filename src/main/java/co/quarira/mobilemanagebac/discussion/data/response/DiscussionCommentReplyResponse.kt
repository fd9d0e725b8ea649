/*
 * Gson model for one discussion comment or reply, carrying its author, category, reactions and
 * actions. Every field is nullable with a null default, so a missing JSON key parses as null.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName

data class DiscussionCommentReplyResponse(
    @SerializedName("private") val `private`: Boolean? = null,
    @SerializedName("notify_via_email") val notifyViaEmail: Boolean? = null,
    @SerializedName("author") val authorResponse: AuthorResponse? = null,
    @SerializedName("discussion_category") val discussionCategory: DiscussionCategoryResponse? = null,
    @SerializedName("replies_count") val repliesCount: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("gid") val gid: String? = null,
    @SerializedName("parent_id") val parentId: Int? = null,
    @SerializedName("reactions") val reactions: ReactionListResponse? = null,
    @SerializedName("actions") val actions: List<ActionItemResponse>? = null,
)
