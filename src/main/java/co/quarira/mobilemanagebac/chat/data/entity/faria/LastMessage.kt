/*
 * Gson-mapped summary of a room's latest message: text, relative-time label, numeric creation time
 * and owning room.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class LastMessage(
    @SerializedName("message") val message: String? = null,
    @SerializedName("time_ago") val timeAgo: String? = null,
    @SerializedName("created_at") val createdAt: Long? = null,
    @SerializedName("room_id") val roomId: Int
)
