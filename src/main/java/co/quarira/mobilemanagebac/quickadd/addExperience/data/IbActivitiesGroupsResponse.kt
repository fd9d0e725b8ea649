package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/** Response wrapping the available activity groups. */
data class IbActivitiesGroupsResponse(
    @JsonFieldName("items") val items: List<ActivitiesGroupItem>? = null,
)
