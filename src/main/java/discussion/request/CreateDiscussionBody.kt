package discussion.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for creating a discussion; null category or grade list is passed through to
 * serialization as-is.
 */
data class CreateDiscussionBody(@JsonFieldName("notify_parents_via_email") val notifyParentsViaEmail: Boolean,
                                @JsonFieldName("private") val `private`: Boolean,
                                @JsonFieldName("notify_via_email") val notifyViaEmail: Boolean,
                                @JsonFieldName("topic") val topic: String,
                                @JsonFieldName("body") val body: String,
                                @JsonFieldName("discussion_category_id") val discussionCategoryId: String?,
                                @JsonFieldName("shared_in_grades") val sharedInGrades: List<Long>?
                                )
