/*
 * Holds one term as Gson maps it from snake_case JSON, and is Parcelable for passing in a Bundle.
 */
package co.quarira.mobilemanagebac.roster.classes.data.response

import android.os.Parcelable
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.AcademicYear
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent JSON keys stay null; dates remain raw strings.
 */
@Parcelize
data class TermItem(
    @SerializedName("academic_year")
    val academicYear: AcademicYear? = null,
    @SerializedName("ends_on")
    val endsOn: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("dot_color")
    val dotColor: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("starts_on")
    val startsOn: String? = null
) : Parcelable
