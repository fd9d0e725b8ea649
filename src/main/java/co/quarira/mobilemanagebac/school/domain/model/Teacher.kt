/*
 * Domain teacher model with Gson key bindings; only photoUrl is declared nullable.
 */
package co.quarira.mobilemanagebac.school.domain.model

import com.google.gson.annotations.SerializedName

data class Teacher(
    val id: Int,
    val email: String,
    @field:SerializedName("full_name")
    val fullName: String,
    val initials: String,
    @field:SerializedName("photo_url")
    val photoUrl: String?,
)
