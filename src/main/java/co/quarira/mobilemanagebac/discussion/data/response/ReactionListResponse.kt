/*
 * Wraps the reaction list found under the "data" key; DiscussionResponse.reactions holds this
 * type.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import com.google.gson.annotations.SerializedName

data class ReactionListResponse(

	@SerializedName("data")
	val data: List<ReactionItemResponse>? = null
)
