package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

data class UserPresenceChangedMessage(
    @c_2("user_id") val userId: Int? = null,
    @c_2("status") val status: PresenceStatus? = null
) {
    /**
     * Only "online" and "offline" have constants here.
     */
    enum class PresenceStatus {
        @c_2("online") ONLINE,
        @c_2("offline") OFFLINE
    }
}
