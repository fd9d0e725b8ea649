package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName

/** Response wrapping the available activity groups. */
data class IbActivitiesGroupsResponse(
    @SerializedName("items") val items: List<ActivitiesGroupItem>? = null,
)
