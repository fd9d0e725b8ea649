/*
 * Gson model of portfolio settings: message, like and access options for students and parents,
 * plus the feature guides that GuidanceManager searches. Every field is nullable and defaults to
 * null.
 */
package co.quarira.mobilemanagebac.quickadd.guidance.data

import com.google.gson.annotations.SerializedName

data class PortfolioSettingsResponse(
    @SerializedName("students_messages")
    val studentsMessages: Boolean? = null,
    @SerializedName("parents_messages")
    val parentsMessages: Boolean? = null,
    @SerializedName("parents_likes")
    val parentsLikes: Boolean? = null,
    @SerializedName("portfolio_feature_guides")
    val portfolioFeatureGuides: List<PortfolioFeatureGuidesItem?>? = null,
    @SerializedName("students_likes")
    val studentsLikes: Boolean? = null,
    @SerializedName("parents_access")
    val parentsAccess: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("students_access")
    val studentsAccess: String? = null,
) {
    /**
     * GuidanceManager matches feature against an item type's sectionKey and kind against its
     * subtype, then returns description as the guidance text.
     */
    data class PortfolioFeatureGuidesItem(
        @SerializedName("feature")
        val feature: String? = null,
        @SerializedName("kind")
        val kind: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("id")
        val id: Int? = null,
    )
}
