/*
 * Request body for creating a note resource; Gson writes each property under its @SerializedName
 * key.
 */
package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName

/**
 * presetId is the only non-nullable property, and title defaults to null so callers may omit it.
 */
data class CreateNoteResourceBody(
    @SerializedName("body")
    val body: String?,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("audio_description_id")
    val audioDescriptionId: String?,
    @SerializedName("start_date")
    val addedDate: String?,
    @SerializedName("preset_id")
    val presetId: String,
    @SerializedName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @SerializedName("notify_via_email")
    val notifyViaEmail: Boolean?
)
