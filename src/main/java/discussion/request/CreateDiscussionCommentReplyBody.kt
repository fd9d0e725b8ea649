package discussion.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for a comment or reply; a null parentId presumably marks a top-level comment.
 */
data class CreateDiscussionCommentReplyBody(
    @JsonFieldName("private") val `private`: Boolean,
    @JsonFieldName("notify_via_email") val notifyViaEmail: Boolean,
    @JsonFieldName("body") val body: String,
    @JsonFieldName("parent_id") val parentId: Int?,
)
