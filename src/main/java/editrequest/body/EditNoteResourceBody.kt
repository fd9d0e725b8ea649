package editrequest.body

import wy.c_2

/**
 * Request body for editing a note; title defaults to null, while preset_id is required and
 * non-null.
 */
data class EditNoteResourceBody(
    @c_2("id") private val id: Int,
    @c_2("body") private val body: String?,
    @c_2("title") private val title: String? = null,
    @c_2("audio_description_id") private val audioDescriptionId: String?,
    @c_2("start_date") private val addedDate: String?,
    @c_2("preset_id") private val presetId: String,
    @c_2("allowed_user_roles") private val allowedUserRoles : List<String>?,
    @c_2("notify_via_email") private val notifyViaEmail: Boolean?,
)
