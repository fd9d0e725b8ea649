package co.quarira.mobilemanagebac.roster.classes.data.response

import android.os.Parcelable
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.AcademicYear
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a response missing any key still parses.
 * Parcelable lets a term pass between Android components intact.
 */
@Parcelize
data class TermItem(
    @JsonFieldName("academic_year")
    val academicYear: AcademicYear? = null,
    @JsonFieldName("ends_on")
    val endsOn: String? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("dot_color")
    val dotColor: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("starts_on")
    val startsOn: String? = null
) : Parcelable
