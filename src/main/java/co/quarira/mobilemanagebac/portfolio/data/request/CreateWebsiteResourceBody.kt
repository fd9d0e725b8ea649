package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Website resource request; urlList is serialized under the key urls and addedDate under
 * start_date, and urlList is the only list that cannot be null.
 */
data class CreateWebsiteResourceBody(
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("audio_description_id")
    val audioDescriptionId: String?,
    @JsonFieldName("start_date")
    val addedDate: String?,
    @JsonFieldName("urls")
    val urlList: List<String>,
    @JsonFieldName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @JsonFieldName("notify_via_email")
    val notifyViaEmail: Boolean?
)
