package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Files resource request; the Kotlin property addedDate goes out under the key start_date, and
 * assetIds is the only list that cannot be null.
 */
data class CreateFilesResourceBody(
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("start_date")
    val addedDate: String?,
    @JsonFieldName("audio_description_id")
    val audioDescriptionId: String?,
    @JsonFieldName("asset_ids")
    val assetIds: List<Int>,
    @JsonFieldName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @JsonFieldName("notify_via_email")
    val notifyViaEmail: Boolean?
)
