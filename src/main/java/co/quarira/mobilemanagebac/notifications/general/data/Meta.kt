package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Pagination metadata of a notifications response.
 */
data class Meta(
    @JsonFieldName("per_page") val perPage: Int? = null,
    @JsonFieldName("total") val total: Int? = null,
    @JsonFieldName("unread_messages") val unreadMessages: Int? = null,
    @JsonFieldName("total_pages") val totalPages: Int? = null,
    @JsonFieldName("page") val page: Int? = null,
    @JsonFieldName("has_more") val hasMore: Boolean? = null,
)
