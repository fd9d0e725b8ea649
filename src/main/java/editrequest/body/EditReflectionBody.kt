/*
 * Holds the fields of an edit request for a reflection, which Gson writes as JSON.
 */
package editrequest.body

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other bodies, this one has no audio description or email flag.
 */
data class EditReflectionBody(
    @SerializedName("id") private val id: Int,
    @SerializedName("description") private val description: String?,
    @SerializedName("title") private val title: String?,
    @SerializedName("start_date") private val addedDate: String?,
    @SerializedName("allowed_user_roles") private val allowedUserRoles : List<String>?,
)
