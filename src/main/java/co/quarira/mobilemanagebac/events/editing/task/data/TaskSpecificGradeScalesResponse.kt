/*
 * Gson maps the JSON "grade_scale_rows" array to a nullable TalveRioEntity list, which stays null
 * if the key is missing.
 */
package co.quarira.mobilemanagebac.events.editing.task.data

import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import com.google.gson.annotations.SerializedName

data class TaskSpecificGradeScalesResponse(
    @field:SerializedName("grade_scale_rows")
    val talveRioRows: List<TalveRioEntity>? = null
)
