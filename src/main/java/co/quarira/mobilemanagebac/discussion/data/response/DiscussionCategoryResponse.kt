package co.quarira.mobilemanagebac.discussion.data.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so an empty object yields a category with no id and no name.
 */
data class DiscussionCategoryResponse(
    @c_2("id") val id: String? = null,
    @c_2("name") val name: String? = null
)
