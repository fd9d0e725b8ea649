package co.quarira.mobilemanagebac.meldeNia.data.response

import co.quarira.mobilemanagebac.account.data.dto.RolesItem
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults, so absent keys leave them null rather than failing;
 * callers must handle null counts and flags instead of assuming zero or false.
 */
data class ContainerResponse(

	@field:JsonFieldName("likes_count")
	val likesCount: Int? = null,

	@field:JsonFieldName("messages_count")
	val messagesCount: Int? = null,

	@field:JsonFieldName("gid")
	val gid: String? = null,

	@field:JsonFieldName("starred")
	val starred: Boolean? = null,

	@field:JsonFieldName("resource")
	val resource: EventResourceResponse? = null,

	@field:JsonFieldName("author")
	val author: RolesItem? = null,

	@field:JsonFieldName("icon")
	val icon: String? = null,

	@field:JsonFieldName("resource_type")
	val resourceType: String? = null,

	@field:JsonFieldName("actions")
	val actions: List<ActionItemResponse>? = null,

	@field:JsonFieldName("liked")
	val liked: Boolean? = null,

	@field:JsonFieldName("visited")
	val visited: Boolean? = null,

	@field:JsonFieldName("description")
	val description: String? = null,

	@field:JsonFieldName("title")
	val title: String? = null,

	@field:JsonFieldName("created_at")
	val createdAt: String? = null
)
