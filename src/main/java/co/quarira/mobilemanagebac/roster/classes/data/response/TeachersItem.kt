/*
 * Gson builds one entry for each element of the class response's teachers array, and parses labels
 * through the shared LabelsItemResponse model.
 */
package co.quarira.mobilemanagebac.roster.classes.data.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * The labels list can be null, and so can each label in it.
 */
data class TeachersItem(

    @SerializedName("full_name")
    val fullName: String? = null,

    @SerializedName("role")
    val role: String? = null,

    @SerializedName("initials")
    val initials: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("labels")
    val labels: List<LabelsItemResponse?>? = null

)
