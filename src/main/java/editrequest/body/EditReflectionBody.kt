package editrequest.body

import wy.c_2

/**
 * Reflection edit body; unlike the resource bodies it has no audio description or email
 * notification fields.
 */
data class EditReflectionBody(
    @c_2("id") private val id: Int,
    @c_2("description") private val description: String?,
    @c_2("title") private val title: String?,
    @c_2("start_date") private val addedDate: String?,
    @c_2("allowed_user_roles") private val allowedUserRoles : List<String>?,
)
