package co.quarira.mobilemanagebac.quickadd.guidance.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields default to null so a partial settings payload still parses; a missing flag is null,
 * not false.
 */
data class PortfolioSettingsResponse(
    @JsonFieldName("students_messages")
    val studentsMessages: Boolean? = null,
    @JsonFieldName("parents_messages")
    val parentsMessages: Boolean? = null,
    @JsonFieldName("parents_likes")
    val parentsLikes: Boolean? = null,
    @JsonFieldName("portfolio_feature_guides")
    val portfolioFeatureGuides: List<PortfolioFeatureGuidesItem?>? = null,
    @JsonFieldName("students_likes")
    val studentsLikes: Boolean? = null,
    @JsonFieldName("parents_access")
    val parentsAccess: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("students_access")
    val studentsAccess: String? = null,
) {
    /**
     * A guide is matched to an item type by feature and kind together; description holds the text
     * shown to the user.
     */
    data class PortfolioFeatureGuidesItem(
        @JsonFieldName("feature")
        val feature: String? = null,
        @JsonFieldName("kind")
        val kind: String? = null,
        @JsonFieldName("description")
        val description: String? = null,
        @JsonFieldName("id")
        val id: Int? = null,
    )
}
