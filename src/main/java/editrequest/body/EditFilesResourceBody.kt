/*
 * Holds the fields of an edit request for a files resource, which Gson writes as JSON under the
 * key in each @SerializedName.
 */
package editrequest.body

import com.google.gson.annotations.SerializedName

/**
 * Properties are private, so Gson reads them by reflection; addedDate goes out as start_date, and
 * assetIds is the only list that cannot be null.
 */
data class EditFilesResourceBody(
    @SerializedName("id") private val id: Int,
    @SerializedName("description") private val description: String?,
    @SerializedName("title") private val title: String?,
    @SerializedName("audio_description_id") private val audioDescriptionId: String?,
    @SerializedName("start_date") private val addedDate: String?,
    @SerializedName("asset_ids") private val assetIds: List<Int>,
    @SerializedName("allowed_user_roles") private val allowedUserRoles: List<String>?,
    @SerializedName("notify_via_email") private val notifyViaEmail: Boolean?,
)
