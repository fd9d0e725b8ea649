/*
 * Holds the fields of an edit request for a note, which Gson writes as JSON under the keys in each
 * @SerializedName.
 */
package editrequest.body

import com.google.gson.annotations.SerializedName

/**
 * Title defaults to null, so callers may leave it out; presetId must be given and is non-null, and
 * addedDate goes out as start_date.
 */
data class EditNoteResourceBody(
    @SerializedName("id") private val id: Int,
    @SerializedName("body") private val body: String?,
    @SerializedName("title") private val title: String? = null,
    @SerializedName("audio_description_id") private val audioDescriptionId: String?,
    @SerializedName("start_date") private val addedDate: String?,
    @SerializedName("preset_id") private val presetId: String,
    @SerializedName("allowed_user_roles") private val allowedUserRoles : List<String>?,
    @SerializedName("notify_via_email") private val notifyViaEmail: Boolean?,
)
