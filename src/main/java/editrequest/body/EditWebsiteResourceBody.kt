/*
 * Holds the fields of an edit request for a website resource, which Gson writes as JSON under the
 * keys in each @SerializedName.
 */
package editrequest.body

import com.google.gson.annotations.SerializedName

/**
 * The URLs are plain strings sent under urls and cannot be null; addedDate goes out as start_date.
 */
data class EditWebsiteResourceBody(
    @SerializedName("id") private val id: Int,
    @SerializedName("description") private val description: String?,
    @SerializedName("title") private val title: String?,
    @SerializedName("audio_description_id") private val audioDescriptionId: String?,
    @SerializedName("start_date") private val addedDate: String?,
    @SerializedName("urls") private val urlList: List<String>,
    @SerializedName("allowed_user_roles") private val allowedUserRoles: List<String>?,
    @SerializedName("notify_via_email") private val notifyViaEmail: Boolean?,
)
