/*
 * Holds one reaction symbol with its count, a liked flag and a list of user strings; any of these
 * may be null.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import com.google.gson.annotations.SerializedName

data class ReactionItemResponse(

	@SerializedName("symbol")
	val symbol: String? = null,

	@SerializedName("count")
	val count: Int? = null,

	@SerializedName("liked")
	val liked: Boolean? = null,

	@SerializedName("users")
	val users: List<String>? = null
)
