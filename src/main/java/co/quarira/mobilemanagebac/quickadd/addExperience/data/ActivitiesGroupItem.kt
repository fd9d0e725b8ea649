/*
 * Describes one activity group read from JSON with Gson: each property binds to the key in its
 * annotation, and the nested enum turns group type text into a constant.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.data

import co.quarira.mobilemanagebac.quickadd.ib.data.Advisor
import co.quarira.mobilemanagebac.quickadd.ib.data.IbResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must null-check before use.
 */
data class ActivitiesGroupItem(
    @SerializedName("advisor") val advisor: Advisor? = null,
    @SerializedName("cover_url") val coverUrl: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("member") val member: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("group_type") val groupType: GroupType? = null,
    @SerializedName("locked") val locked: Boolean? = null,
    @SerializedName("educational_outcomes") val educationalOutcomes: List<IbResponse.Outcome?>? = null
) {

    /**
     * Gson matches only the exact annotated strings; under its default enum handling, any other
     * value leaves groupType null.
     */
    enum class GroupType {
        @SerializedName("CAS Project") CAS_PROJECT,
        @SerializedName("Club or Society") CLUB_OR_SOCIETY
    }
}
