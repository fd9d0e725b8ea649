/*
 * Request body for creating a website resource; Gson writes each property under its
 * @SerializedName key.
 */
package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName

/**
 * urlList, sent under the urls key, is the only non-nullable property, and addedDate goes out
 * under start_date.
 */
data class CreateWebsiteResourceBody(
    @SerializedName("description")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("audio_description_id")
    val audioDescriptionId: String?,
    @SerializedName("start_date")
    val addedDate: String?,
    @SerializedName("urls")
    val urlList: List<String>,
    @SerializedName("allowed_user_roles")
    val allowedUserRoles: List<String>?,
    @SerializedName("notify_via_email")
    val notifyViaEmail: Boolean?
)
