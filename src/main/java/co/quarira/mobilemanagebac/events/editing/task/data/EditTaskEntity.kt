/*
 * Carries the fields of a task create or edit request, which Gson maps to the snake_case keys
 * named in each SerializedName.
 */
package co.quarira.mobilemanagebac.events.editing.task.data

import co.quarira.mobilemanagebac.eventScreen.data.dto.Grades
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and with Gson's default settings null fields are left out of the
 * JSON. fenteRioId is sent as lesson_experience_id and assignedStudents as assigned_user_ids.
 */
data class EditTaskEntity(
    @SerializedName("name") val name: String? = null,
    @SerializedName("start_at") val startAt: String? = null,
    @SerializedName("assessment_type_id") val assessmentTypeId: Int? = null,
    @SerializedName("task_category_id") val taskCategoryId: Int? = null,
    @SerializedName("unit_id") val unitId: Int? = null,
    @SerializedName("lesson_experience_id") val fenteRioId: Int? = null,
    @SerializedName("sl") val sl: Boolean? = null,
    @SerializedName("hl") val hl: Boolean? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("enable_dropbox") val enableDropbox: Boolean? = null,
    @SerializedName("enable_turnitin") val enableTurnitin: Boolean? = null,
    @SerializedName("draft") val draft: Boolean? = null,
    @SerializedName("phase") val phase: Int? = null,
    @SerializedName("notify_students") val notifyStudents: Boolean? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("assessments") val assessments: Grades? = null,
    @SerializedName("assigned_user_ids") val assignedStudents: List<Int>? = null,
    @SerializedName("dropbox_opening_days") val dropboxOpeningDays: Int? = null,
)
