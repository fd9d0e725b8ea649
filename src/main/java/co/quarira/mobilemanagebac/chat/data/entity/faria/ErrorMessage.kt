package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so an error body with missing keys still parses.
 */
data class ErrorMessage(
    @JsonFieldName("error")
    val error: Error? = null,
) {
    data class Error(
        @JsonFieldName("status")
        val status: Int? = null,
        @JsonFieldName("message")
        val message: String? = null,
        @JsonFieldName("code")
        val code: ErrorCode? = null,
    ) {
        /**
         * Only profanity is listed, so any other code value has no matching constant.
         */
        enum class ErrorCode {
            @JsonFieldName("profanity")
            PROFANITY,
        }
    }
}
