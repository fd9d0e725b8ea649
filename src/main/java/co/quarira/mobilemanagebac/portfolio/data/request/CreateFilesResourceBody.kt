/*
 * Request body for creating a files resource; Gson writes each property under its @SerializedName
 * key.
 */
package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName

/**
 * assetIds is the only non-nullable property, and addedDate goes out under the start_date key.
 */
data class CreateFilesResourceBody(
    @SerializedName("description")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("start_date")
    val addedDate: String?,
    @SerializedName("audio_description_id")
    val audioDescriptionId: String?,
    @SerializedName("asset_ids")
    val assetIds: List<Int>,
    @SerializedName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @SerializedName("notify_via_email")
    val notifyViaEmail: Boolean?
)
