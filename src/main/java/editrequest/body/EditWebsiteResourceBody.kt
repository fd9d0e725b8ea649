package editrequest.body

import wy.c_2

/**
 * Request body for editing a website resource; the url list is sent under urls and must be
 * non-null.
 */
data class EditWebsiteResourceBody(
    @c_2("id") private val id: Int,
    @c_2("description") private val description: String?,
    @c_2("title") private val title: String?,
    @c_2("audio_description_id") private val audioDescriptionId: String?,
    @c_2("start_date") private val addedDate: String?,
    @c_2("urls") private val urlList: List<String>,
    @c_2("allowed_user_roles") private val allowedUserRoles: List<String>?,
    @c_2("notify_via_email") private val notifyViaEmail: Boolean?,
)
