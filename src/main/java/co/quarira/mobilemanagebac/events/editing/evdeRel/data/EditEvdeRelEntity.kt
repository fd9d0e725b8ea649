package co.quarira.mobilemanagebac.events.editing.evdeRel.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a partially filled object can be built; names in
 * SerializedName, not Kotlin property names, set the JSON keys, so renaming a property leaves the
 * wire format unchanged.
 */
data class EditEvdeRelEntity(
    @field:SerializedName("end_at") val endAt: String? = null,
    @field:SerializedName("notify_members") val notifyMembers: Boolean? = null,
    @field:SerializedName("notes") val notes: String? = null,
    @field:SerializedName("hl") val hl: Boolean? = null,
    @field:SerializedName("use_questions") val useQuestions: Boolean? = null,
    @field:SerializedName("use_chat") val useChat: Boolean? = null,
    @field:SerializedName("start_at") val startAt: String? = null,
    @field:SerializedName("use_student_notes") val useStudentNotes: Boolean? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("sl") val sl: Boolean? = null,
    @field:SerializedName("location") val location: String? = null,
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("location_kind") val locationKind: String? = null,
    @field:SerializedName("unit_id") val unitId: Int? = null,
    @field:SerializedName("lesson_experience_id") val fenteRioId: Int? = null,
)
