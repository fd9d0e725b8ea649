package chat.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Fields are vars with defaults so JSON mapping can fill any absent key.
 */
data class RoomUnreadUpdatedMessage(
    @JsonFieldName("room_id")
    var roomId: Int = 0,
    @JsonFieldName("count")
    var count: Int = 0,
    @JsonFieldName("total_count")
    var totalCount: Int = 0,
    @JsonFieldName("is_unread")
    var isUnread: Boolean = false,
)
