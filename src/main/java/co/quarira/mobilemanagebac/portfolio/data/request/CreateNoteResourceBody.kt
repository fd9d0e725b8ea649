package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Note resource request; presetId is the only non-null field, and title alone has a default of
 * null, so callers may leave it out.
 */
data class CreateNoteResourceBody(
    @JsonFieldName("body")
    val body: String?,
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("audio_description_id")
    val audioDescriptionId: String?,
    @JsonFieldName("start_date")
    val addedDate: String?,
    @JsonFieldName("preset_id")
    val presetId: String,
    @JsonFieldName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @JsonFieldName("notify_via_email")
    val notifyViaEmail: Boolean?
)
