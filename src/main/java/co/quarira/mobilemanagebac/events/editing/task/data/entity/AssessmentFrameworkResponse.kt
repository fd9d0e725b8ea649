/*
 * Gson fills this model from a JSON object using its snake_case keys, nesting a Program and a list
 * of AssessmentTypesItem.
 */
package co.quarira.mobilemanagebac.events.editing.task.data.entity

import co.quarira.mobilemanagebac.eventScreen.data.dto.Grades
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key or a JSON null leaves that property null.
 */
data class AssessmentFrameworkResponse(
    @field:SerializedName("assessments")
    val assessments: Grades? = null,

    @field:SerializedName("dropbox_opening_days")
    val dropboxOpeningDays: Int? = null,

    @field:SerializedName("program")
    val program: Program? = null,

    @field:SerializedName("enable_dropbox_by_default")
    val enableDropboxByDefault: Boolean? = null,

    @field:SerializedName("assessment_types")
    val assessmentTypes: List<AssessmentTypesItem>? = null
)
