/*
 * Gson model of one task resource entry that maps snake_case JSON keys to its counts, flags,
 * author, linked resource, actions and text. Every field is nullable and defaults to null, so a
 * key that is absent from the JSON leaves null rather than zero, false or an empty list.
 */
package co.quarira.mobilemanagebac.taskResources.data.response

import co.quarira.mobilemanagebac.account.data.dto.RolesItem
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.EventResourceResponse

import com.google.gson.annotations.SerializedName

/**
 * Callers must treat a null count or flag as unknown, and they must check resource, author and
 * actions before use.
 */
data class TaskResourceItemContainerResponse(
    @SerializedName("likes_count")
    val likesCount: Int? = null,
    @SerializedName("messages_count")
    val messagesCount: Int? = null,
    @SerializedName("gid")
    val gid: String? = null,
    @SerializedName("pinned")
    val pinned: Boolean? = null,
    @SerializedName("resource")
    val resource: EventResourceResponse? = null,
    @SerializedName("author")
    val author: RolesItem? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("resource_type")
    val resourceType: String? = null,
    @SerializedName("actions")
    val actions: List<ActionItemResponse>? = null,
    @SerializedName("liked")
    val liked: Boolean? = null,
    @SerializedName("visited")
    val visited: Boolean? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
)
