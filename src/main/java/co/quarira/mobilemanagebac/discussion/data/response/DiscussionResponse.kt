/*
 * Maps one discussion JSON object onto a data class through Gson, with each property bound to its
 * snake_case key by @SerializedName. Nested objects become AuthorResponse,
 * DiscussionCategoryResponse, ReactionListResponse and ActionItemResponse values. Timestamps such
 * as created_at and pinned_at stay as raw strings.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call. Keys missing from the JSON then keep their defaults: null for most fields, and false for
 * discussionSubmission, the only non-nullable one. Backticks let `private` be used as a property
 * name.
 */
data class DiscussionResponse(

    @SerializedName("private")
    val `private`: Boolean? = null,

    @SerializedName("gid")
    val gid: String? = null,

    @SerializedName("notify_via_email")
    val notifyViaEmail: Boolean? = null,

    @SerializedName("author")
    val authorResponse: AuthorResponse? = null,

    @SerializedName("discussion_category")
    val discussionCategory: DiscussionCategoryResponse? = null,

    @SerializedName("replies_count")
    val repliesCount: Int? = null,

    @SerializedName("shared_in_programs_count")
    val programCount: Int? = null,

    @SerializedName("shared_in_grades")
    val sharedInGrades: List<Long>? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("pinned_at")
    val pinnedAt: String? = null,

    @SerializedName("topic")
    val topic: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("actions")
    val actions: List<ActionItemResponse>? = null,

    @SerializedName("reactions")
    val reactions: ReactionListResponse? = null,

    @SerializedName("discussion_submission")
    val discussionSubmission: Boolean = false,

    @SerializedName("owner_type")
    val ownerType: String? = null,

    @SerializedName("owner_id")
    val ownerId: Int? = null
)
