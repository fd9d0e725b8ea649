/*
 * Models an error reply read by Gson; every field is nullable, so absent keys leave null.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
    @SerializedName("error")
    val error: Error? = null,
) {
    data class Error(
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("code")
        val code: ErrorCode? = null,
    ) {
        /**
         * Only profanity is mapped; other code strings parse to null.
         */
        enum class ErrorCode {
            @SerializedName("profanity")
            PROFANITY,
        }
    }
}
