package co.quarira.mobilemanagebac.discussion.data.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * A null data list is distinct from an empty one, so callers must handle both.
 */
data class ReactionListResponse(

	@c_2("data")
	val data: List<ReactionItemResponse>? = null
)
