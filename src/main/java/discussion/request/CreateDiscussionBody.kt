package discussion.request

import com.google.gson.annotations.SerializedName

/**
 * Gson request body for creating a discussion, where each property is serialized under its
 * snake_case SerializedName key. The category id and shared grade ids are nullable, and Gson
 * leaves null fields out by default unless serializeNulls is enabled.
 */
data class CreateDiscussionBody(@SerializedName("notify_parents_via_email") val notifyParentsViaEmail: Boolean,
                                @SerializedName("private") val `private`: Boolean,
                                @SerializedName("notify_via_email") val notifyViaEmail: Boolean,
                                @SerializedName("topic") val topic: String,
                                @SerializedName("body") val body: String,
                                @SerializedName("discussion_category_id") val discussionCategoryId: String?,
                                @SerializedName("shared_in_grades") val sharedInGrades: List<Long>?
                                )
