package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so any key missing from the payload simply stays
 * null.
 */
data class AuthorResponse(
    @c_2("full_name") val fullName: String? = null,
    @c_2("role") val role: String? = null,
    @c_2("initials") val initials: String? = null,
    @c_2("id") val id: String? = null,
    @c_2("photo_url") val photoUrl: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("labels") val labels: List<LabelsItemResponse>? = null,
)
