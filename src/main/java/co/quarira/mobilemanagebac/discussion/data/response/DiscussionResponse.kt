package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, except discussionSubmission, which defaults to
 * false, so an absent value reads as false rather than null. The backticks around `private` are
 * needed because it is a Kotlin keyword.
 */
data class DiscussionResponse(

    @c_2("private")
    val `private`: Boolean? = null,

    @c_2("gid")
    val gid: String? = null,

    @c_2("notify_via_email")
    val notifyViaEmail: Boolean? = null,

    @c_2("author")
    val authorResponse: AuthorResponse? = null,

    @c_2("discussion_category")
    val discussionCategory: DiscussionCategoryResponse? = null,

    @c_2("replies_count")
    val repliesCount: Int? = null,

    @c_2("shared_in_programs_count")
    val programCount: Int? = null,

    @c_2("shared_in_grades")
    val sharedInGrades: List<Long>? = null,

    @c_2("created_at")
    val createdAt: String? = null,

    @c_2("body")
    val body: String? = null,

    @c_2("url")
    val url: String? = null,

    @c_2("pinned_at")
    val pinnedAt: String? = null,

    @c_2("topic")
    val topic: String? = null,

    @c_2("id")
    val id: Int? = null,

    @c_2("actions")
    val actions: List<ActionItemResponse>? = null,

    @c_2("reactions")
    val reactions: ReactionListResponse? = null,

    @c_2("discussion_submission")
    val discussionSubmission: Boolean = false,

    @c_2("owner_type")
    val ownerType: String? = null,

    @c_2("owner_id")
    val ownerId: Int? = null
)
