package discussion.request

import com.google.gson.annotations.SerializedName

/**
 * Gson body for replying to a discussion comment; parentId is nullable, and Gson omits a null by
 * default.
 */
data class CreateDiscussionCommentReplyBody(
    @SerializedName("private") val `private`: Boolean,
    @SerializedName("notify_via_email") val notifyViaEmail: Boolean,
    @SerializedName("body") val body: String,
    @SerializedName("parent_id") val parentId: Int?,
)
