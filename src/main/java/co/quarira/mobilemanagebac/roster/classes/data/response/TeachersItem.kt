package co.quarira.mobilemanagebac.roster.classes.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Teacher entry in a class response. Any field, including id, may be null, and labels may contain
 * null items.
 */
data class TeachersItem(

    @JsonFieldName("full_name")
    val fullName: String? = null,

    @JsonFieldName("role")
    val role: String? = null,

    @JsonFieldName("initials")
    val initials: String? = null,

    @JsonFieldName("id")
    val id: Int? = null,

    @JsonFieldName("photo_url")
    val photoUrl: String? = null,

    @JsonFieldName("email")
    val email: String? = null,

    @JsonFieldName("labels")
    val labels: List<LabelsItemResponse?>? = null

)
