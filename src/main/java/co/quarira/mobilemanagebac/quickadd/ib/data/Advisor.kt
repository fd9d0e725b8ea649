/*
 * Gson model of an advisor; every field is nullable with a null default, so absent JSON keys stay
 * null.
 */
package co.quarira.mobilemanagebac.quickadd.ib.data

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each property to its snake_case JSON key, so renaming properties keeps the
 * JSON format.
 */
data class Advisor(
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("initials")
    val initials: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("photo_url")
    val photoUrl: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("mobile_phone_number")
    val mobilePhoneNumber: String? = null
)
