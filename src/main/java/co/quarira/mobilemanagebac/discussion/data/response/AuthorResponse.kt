/*
 * Gson target for a discussion author, where every field defaults to null so absent JSON keys stay
 * null.
 */
package co.quarira.mobilemanagebac.discussion.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can
 * call.
 */
data class AuthorResponse(
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("labels") val labels: List<LabelsItemResponse>? = null,
)
