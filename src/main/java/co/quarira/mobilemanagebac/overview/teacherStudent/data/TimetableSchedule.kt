/*
 * App-side parcelable pair of a rotation day and its periods, both optional strings.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimetableSchedule(
    val rotationDay: String? = null,
    val periods: String? = null
) : Parcelable
