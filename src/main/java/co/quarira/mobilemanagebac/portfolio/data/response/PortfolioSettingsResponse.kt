package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every flag is nullable, so an absent setting reads as null rather than false; callers choose the
 * default. Presets come from the "note_style_presets" key despite the property name.
 */
data class PortfolioSettingsResponse(
    @JsonFieldName("students_messages")
    val studentsMessages: Boolean? = null,
    @JsonFieldName("parents_messages")
    val parentsMessages: Boolean? = null,
    @JsonFieldName("parents_likes")
    val parentsLikes: Boolean? = null,
    @JsonFieldName("students_likes")
    val studentsLikes: Boolean? = null,
    @JsonFieldName("parents_access")
    val parentsAccess: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("students_access")
    val studentsAccess: String? = null,
    @JsonFieldName("note_style_presets")
    val gradientPresets: List<GradientPresetItemResponse>? = null,
    @JsonFieldName("features")
    val features: Feature? = null,
)
