package chat.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Pairs a user id with an action string, both read from JSON.
 */
data class UserIdData(
    @JsonFieldName("user_id")
    val userId: Long,
    @JsonFieldName("action")
    val action: String
)
