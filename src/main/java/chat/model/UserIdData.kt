/*
 * Gson-mapped payload that pairs a user id with an action string.
 */
package chat.model

import com.google.gson.annotations.SerializedName

data class UserIdData(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("action")
    val action: String
)
