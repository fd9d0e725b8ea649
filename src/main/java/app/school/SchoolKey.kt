package app.school

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each constant is read and written under its lowercase JSON name shown above it.
 */
enum class SchoolKey {
    @JsonFieldName("managebac")
    MANAGEBAC,

    @JsonFieldName("atlas")
    ATLAS,

    @JsonFieldName("ct")
    CT,

    @JsonFieldName("ec3")
    EC3,

    @JsonFieldName("pamoja")
    PAMOJA,
}
