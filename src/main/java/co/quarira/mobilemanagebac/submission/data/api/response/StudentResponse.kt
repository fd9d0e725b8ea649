package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * No defaults: all five values must be passed explicitly, though each may be null.
 */
data class StudentResponse(
    @JsonFieldName("id")
    var id: Int?,
    @JsonFieldName("full_name")
    var fullName: String?,
    @JsonFieldName("initials")
    var initials: String?,
    @JsonFieldName("photo_url")
    var photoUrl: String?,
    @JsonFieldName("email")
    var email: String?
)
