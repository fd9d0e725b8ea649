/*
 * Gson model wrapping the advisory comment entries under "items"; the list may be null.
 */
package co.quarira.mobilemanagebac.homeroom.advisoryComments.data

import com.google.gson.annotations.SerializedName

data class AdvisoryCommentsResponse(
    @SerializedName("items")
    val items: List<AdvisoryCommentsItem>? = null
)
