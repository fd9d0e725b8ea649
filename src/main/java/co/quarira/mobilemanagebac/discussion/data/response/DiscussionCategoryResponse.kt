/*
 * Gson model for one category, where both fields stay null when missing from the JSON.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import com.google.gson.annotations.SerializedName

data class DiscussionCategoryResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
)
