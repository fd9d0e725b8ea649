package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName

/**
 * Pagination metadata of a notifications response.
 */
data class Meta(
    @SerializedName("per_page") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("unread_messages") val unreadMessages: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("has_more") val hasMore: Boolean? = null,
)
