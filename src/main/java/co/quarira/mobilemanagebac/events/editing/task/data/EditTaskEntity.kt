package co.quarira.mobilemanagebac.events.editing.task.data

import co.quarira.mobilemanagebac.eventScreen.data.dto.Grades
import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body for editing a task. Every field is nullable with a null default, and each
 * annotation gives the key used on the wire, e.g. assignedStudents as "assigned_user_ids".
 */
data class EditTaskEntity(
    @c_2("name") val name: String? = null,
    @c_2("start_at") val startAt: String? = null,
    @c_2("assessment_type_id") val assessmentTypeId: Int? = null,
    @c_2("task_category_id") val taskCategoryId: Int? = null,
    @c_2("unit_id") val unitId: Int? = null,
    @c_2("lesson_experience_id") val fenteRioId: Int? = null,
    @c_2("sl") val sl: Boolean? = null,
    @c_2("hl") val hl: Boolean? = null,
    @c_2("notes") val notes: String? = null,
    @c_2("enable_dropbox") val enableDropbox: Boolean? = null,
    @c_2("enable_turnitin") val enableTurnitin: Boolean? = null,
    @c_2("draft") val draft: Boolean? = null,
    @c_2("phase") val phase: Int? = null,
    @c_2("notify_students") val notifyStudents: Boolean? = null,
    @c_2("url") val url: String? = null,
    @c_2("assessments") val assessments: Grades? = null,
    @c_2("assigned_user_ids") val assignedStudents: List<Int>? = null,
    @c_2("dropbox_opening_days") val dropboxOpeningDays: Int? = null,
)
