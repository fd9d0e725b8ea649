/*
 * Gson maps a JSON academic year's snake_case keys onto these nullable fields, and Parcelize lets
 * the object travel in Android bundles.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class AcademicYear(
    @SerializedName("ends_on")
    val endsOn: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("starts_on")
    val startsOn: String? = null
) : Parcelable
