package co.quarira.mobilemanagebac.data.common.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Stats and the unread count are non-null; both are expected in the payload.
 */
data class MnnUnreadResponse(
    @c_2("stats")
    var stats: MnnStatsResponse,
) {
    data class MnnStatsResponse(
        @c_2("unread_messages")
        var unreadMessages: Int
    )
}
