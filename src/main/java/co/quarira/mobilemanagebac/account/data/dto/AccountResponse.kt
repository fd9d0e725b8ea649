/*
 * Maps an account JSON object onto Kotlin properties through Gson. Some JSON keys differ from the
 * property names: photo_url becomes photo, and pamoja_data_privacy becomes pamojaDataPrivacy.
 */
package co.quarira.mobilemanagebac.account.data.dto

import co.quarira.mobilemanagebac.school.data.response.ProgramResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle an absent key. pamoja_data_privacy is read as
 * a string-to-string map, and program as a nested ProgramResponse.
 */
data class AccountResponse(
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("initials") val initials: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("photo_url") val photo: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("middle_name") val middleName: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("current_timezone") val currentTimezone: String?,
    @SerializedName("pamoja_data_privacy") val pamojaDataPrivacy: Map<String, String>?,
    @SerializedName("program") val program: ProgramResponse?

)
