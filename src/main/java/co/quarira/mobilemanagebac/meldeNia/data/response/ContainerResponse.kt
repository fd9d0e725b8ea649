/*
 * Gson model for one feed entry: counters, like, star and visit flags, author, actions, and a
 * nested EventResourceResponse with the item's own details. Every property is nullable with a null
 * default, so a key missing from the JSON leaves its property null, and each reader has to handle
 * that case.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import co.quarira.mobilemanagebac.account.data.dto.RolesItem
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName

/**
 * createdAt is kept as the raw JSON string, and no date parsing happens in this class.
 */
data class ContainerResponse(

	@field:SerializedName("likes_count")
	val likesCount: Int? = null,

	@field:SerializedName("messages_count")
	val messagesCount: Int? = null,

	@field:SerializedName("gid")
	val gid: String? = null,

	@field:SerializedName("starred")
	val starred: Boolean? = null,

	@field:SerializedName("resource")
	val resource: EventResourceResponse? = null,

	@field:SerializedName("author")
	val author: RolesItem? = null,

	@field:SerializedName("icon")
	val icon: String? = null,

	@field:SerializedName("resource_type")
	val resourceType: String? = null,

	@field:SerializedName("actions")
	val actions: List<ActionItemResponse>? = null,

	@field:SerializedName("liked")
	val liked: Boolean? = null,

	@field:SerializedName("visited")
	val visited: Boolean? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("created_at")
	val createdAt: String? = null
)
