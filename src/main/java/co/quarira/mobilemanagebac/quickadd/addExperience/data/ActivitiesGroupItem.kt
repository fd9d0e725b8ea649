package co.quarira.mobilemanagebac.quickadd.addExperience.data

import co.quarira.mobilemanagebac.quickadd.ib.data.Advisor
import co.quarira.mobilemanagebac.quickadd.ib.data.IbResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null so a group parses even when the response omits any key; callers
 * must null-check each one, including id and member.
 */
data class ActivitiesGroupItem(
    @JsonFieldName("advisor") val advisor: Advisor? = null,
    @JsonFieldName("cover_url") val coverUrl: String? = null,
    @JsonFieldName("icon") val icon: String? = null,
    @JsonFieldName("name") val name: String? = null,
    @JsonFieldName("member") val member: Boolean? = null,
    @JsonFieldName("description") val description: String? = null,
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("group_type") val groupType: GroupType? = null,
    @JsonFieldName("locked") val locked: Boolean? = null,
    @JsonFieldName("educational_outcomes") val educationalOutcomes: List<IbResponse.Outcome?>? = null
) {

    enum class GroupType {
        /**
         * The JSON value is the display string with spaces, not the constant name, so renaming the
         * constant is fine but changing this text breaks parsing.
         */
        @JsonFieldName("CAS Project") CAS_PROJECT,
        @JsonFieldName("Club or Society") CLUB_OR_SOCIETY
    }
}
