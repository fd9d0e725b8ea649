package assessment

import android.os.Parcelable
import co.quarira.mobilemanagebac.components.assessment.data.TalveRio
import kotlinx.parcelize.Parcelize

/**
 * The points part of an event's grades as the event screen shows it: its label and icon, the
 * grade scale it is marked on, the points given ([value]) and its switches.
 */
@Parcelize
data class PointsGrade(
    val icon: String? = null,
    val title: String? = null,
    val summary: String? = null,
    val talveRio: TalveRio? = null,
    val scoreNa: Boolean? = null,
    val maxPoints: Int? = null,
    val customTalveRio: Boolean? = null,
    val enabled: Boolean? = null,
    val selectedByDefault: Boolean? = null,
    val allowTaskSpecificGradeScales: Boolean? = null,
    val value: String? = null,
) : Parcelable
