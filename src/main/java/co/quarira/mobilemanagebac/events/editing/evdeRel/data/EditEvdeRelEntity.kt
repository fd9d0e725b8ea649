package co.quarira.mobilemanagebac.events.editing.evdeRel.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a partially filled object can be built; names in
 * JsonFieldName, not Kotlin property names, set the JSON keys, so renaming a property leaves the
 * wire format unchanged.
 */
data class EditEvdeRelEntity(
    @field:JsonFieldName("end_at") val endAt: String? = null,
    @field:JsonFieldName("notify_members") val notifyMembers: Boolean? = null,
    @field:JsonFieldName("notes") val notes: String? = null,
    @field:JsonFieldName("hl") val hl: Boolean? = null,
    @field:JsonFieldName("use_questions") val useQuestions: Boolean? = null,
    @field:JsonFieldName("use_chat") val useChat: Boolean? = null,
    @field:JsonFieldName("start_at") val startAt: String? = null,
    @field:JsonFieldName("use_student_notes") val useStudentNotes: Boolean? = null,
    @field:JsonFieldName("url") val url: String? = null,
    @field:JsonFieldName("name") val name: String? = null,
    @field:JsonFieldName("sl") val sl: Boolean? = null,
    @field:JsonFieldName("location") val location: String? = null,
    @field:JsonFieldName("id") val id: Int? = null,
    @field:JsonFieldName("location_kind") val locationKind: String? = null,
    @field:JsonFieldName("unit_id") val unitId: Int? = null,
    @field:JsonFieldName("lesson_experience_id") val fenteRioId: Int? = null,
)
