/*
 * Gson model of portfolio settings: message and like toggles for students and parents, access
 * levels as strings, style presets and a Feature object.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key note_style_presets fills gradientPresets, and every property defaults to null, so a
 * key absent from the payload leaves it null.
 */
data class PortfolioSettingsResponse(
    @SerializedName("students_messages")
    val studentsMessages: Boolean? = null,
    @SerializedName("parents_messages")
    val parentsMessages: Boolean? = null,
    @SerializedName("parents_likes")
    val parentsLikes: Boolean? = null,
    @SerializedName("students_likes")
    val studentsLikes: Boolean? = null,
    @SerializedName("parents_access")
    val parentsAccess: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("students_access")
    val studentsAccess: String? = null,
    @SerializedName("note_style_presets")
    val gradientPresets: List<GradientPresetItemResponse>? = null,
    @SerializedName("features")
    val features: Feature? = null,
)
