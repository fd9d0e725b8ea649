package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only roomId is required; message, timeAgo and createdAt default to null when their keys are
 * missing.
 */
data class LastMessage(
    @c_2("message") val message: String? = null,
    @c_2("time_ago") val timeAgo: String? = null,
    @c_2("created_at") val createdAt: Long? = null,
    @c_2("room_id") val roomId: Int
)
