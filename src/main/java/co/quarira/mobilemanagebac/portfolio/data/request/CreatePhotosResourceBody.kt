/*
 * Request body for creating a photos resource; Gson writes each property under its @SerializedName
 * key.
 */
package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName

/**
 * photoIds is the only non-nullable property, and addedDate goes out under the start_date key.
 */
data class CreatePhotosResourceBody(
    @SerializedName("description")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("audio_description_id")
    val audioDescriptionId: String?,
    @SerializedName("start_date")
    val addedDate: String?,
    @SerializedName("photo_ids")
    val photoIds: List<Int>,
    @SerializedName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @SerializedName("notify_via_email")
    val notifyViaEmail: Boolean?
)
