/*
 * Gson maps lowercase JSON "key" values such as "atlas" to these constants.
 */
package app.school

import com.google.gson.annotations.SerializedName

enum class SchoolKey {
    @SerializedName("managebac")
    MANAGEBAC,

    @SerializedName("atlas")
    ATLAS,

    @SerializedName("ct")
    CT,

    @SerializedName("ec3")
    EC3,

    @SerializedName("pamoja")
    PAMOJA,
}
