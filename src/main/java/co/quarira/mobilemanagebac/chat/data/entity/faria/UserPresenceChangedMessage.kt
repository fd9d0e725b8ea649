/*
 * Gson-mapped presence change for one user, where status maps only the strings online and offline;
 * other strings leave it null.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class UserPresenceChangedMessage(
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("status") val status: PresenceStatus? = null
) {
    enum class PresenceStatus {
        @SerializedName("online") ONLINE,
        @SerializedName("offline") OFFLINE
    }
}
