/*
 * Gson-mapped event with a room's unread count, the overall total and an unread flag. Missing
 * fields default to zero or false.
 */
package chat.model

import com.google.gson.annotations.SerializedName

data class RoomUnreadUpdatedMessage(
    @SerializedName("room_id")
    var roomId: Int = 0,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("total_count")
    var totalCount: Int = 0,
    @SerializedName("is_unread")
    var isUnread: Boolean = false,
)
