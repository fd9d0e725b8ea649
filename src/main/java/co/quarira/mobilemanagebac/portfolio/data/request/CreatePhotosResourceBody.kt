package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Photos resource request; photoIds must be given but may be empty, while addedDate is serialized
 * under the key start_date.
 */
data class CreatePhotosResourceBody(
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("audio_description_id")
    val audioDescriptionId: String?,
    @JsonFieldName("start_date")
    val addedDate: String?,
    @JsonFieldName("photo_ids")
    val photoIds: List<Int>,
    @JsonFieldName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @JsonFieldName("notify_via_email")
    val notifyViaEmail: Boolean?
)
