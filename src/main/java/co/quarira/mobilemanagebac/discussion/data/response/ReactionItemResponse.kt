package co.quarira.mobilemanagebac.discussion.data.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field may be null. A null users list is distinct from an empty one.
 */
data class ReactionItemResponse(

	@c_2("symbol")
	val symbol: String? = null,

	@c_2("count")
	val count: Int? = null,

	@c_2("liked")
	val liked: Boolean? = null,

	@c_2("users")
	val users: List<String>? = null
)
