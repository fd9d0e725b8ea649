/*
 * Gson target for a nested stats object whose unread_messages key becomes
 * MnnStatsResponse.unreadMessages.
 */
package co.quarira.mobilemanagebac.data.common.response

import com.google.gson.annotations.SerializedName

data class MnnUnreadResponse(
    @SerializedName("stats")
    var stats: MnnStatsResponse,
) {
    data class MnnStatsResponse(
        @SerializedName("unread_messages")
        var unreadMessages: Int
    )
}
