/*
 * Holds one class or group record parsed from JSON by Gson. Each property is bound to its wire key
 * through SerializedName, including the nested term, subject, grade, program and timetable
 * objects.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import co.quarira.mobilemanagebac.data.common.response.Program
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it,
 * and any key missing from the JSON keeps its default: null for most fields and false for
 * lockDiscussions. Both lists may hold null entries, so readers must skip them.
 */
data class UnionInfoResponse(

	@SerializedName("cover_url")
	val coverUrl: String? = null,

	@SerializedName("start_term")
	val startTerm: Term? = null,

	@SerializedName("uniq_id")
	val uniqId: String? = null,

	@SerializedName("core_subject")
	val coreSubject: CoreSubject? = null,

	@SerializedName("core_subject_group")
	val coreSubjectGroup: CoreSubjectGroup? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("icon")
	val icon: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("end_term")
	val endTerm: Term? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("group_type")
	val groupType: String? = null,

	@SerializedName("locked")
	val locked: Boolean? = null,

	@SerializedName("sl")
	val sl: Boolean? = null,

	@SerializedName("hl")
	val hl: Boolean? = null,

	@SerializedName("member")
	val member: Boolean? = null,

	@SerializedName("program")
	val program: Program? = null,

	@SerializedName("grade")
	val grade: Grade? = null,

	@SerializedName("timetable_schedule")
	val timetableSchedule: List<TimetableSchedule?>? = null,

	@SerializedName("terms")
	val terms: List<Term?>? = null,

	@SerializedName("lock_discussions")
	val lockDiscussions: Boolean = false
)
