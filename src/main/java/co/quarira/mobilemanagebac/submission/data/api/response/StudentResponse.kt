/*
 * Gson model of a student as nested in the submission responses, with an id and profile strings,
 * each nullable and mutable.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName

data class StudentResponse(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("full_name")
    var fullName: String?,
    @SerializedName("initials")
    var initials: String?,
    @SerializedName("photo_url")
    var photoUrl: String?,
    @SerializedName("email")
    var email: String?
)
