package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import co.quarira.mobilemanagebac.data.common.response.Program
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON model of a class or group overview; every field except lockDiscussions is nullable with a
 * null default, so a key missing from the payload yields null rather than a parse failure.
 * lockDiscussions instead defaults to false, so an absent key reads as unlocked. List elements may
 * themselves be null.
 */
data class UnionInfoResponse(

	@JsonFieldName("cover_url")
	val coverUrl: String? = null,

	@JsonFieldName("start_term")
	val startTerm: Term? = null,

	@JsonFieldName("uniq_id")
	val uniqId: String? = null,

	@JsonFieldName("core_subject")
	val coreSubject: CoreSubject? = null,

	@JsonFieldName("core_subject_group")
	val coreSubjectGroup: CoreSubjectGroup? = null,

	@JsonFieldName("name")
	val name: String? = null,

	@JsonFieldName("icon")
	val icon: String? = null,

	@JsonFieldName("description")
	val description: String? = null,

	@JsonFieldName("end_term")
	val endTerm: Term? = null,

	@JsonFieldName("id")
	val id: Int? = null,

	@JsonFieldName("group_type")
	val groupType: String? = null,

	@JsonFieldName("locked")
	val locked: Boolean? = null,

	@JsonFieldName("sl")
	val sl: Boolean? = null,

	@JsonFieldName("hl")
	val hl: Boolean? = null,

	@JsonFieldName("member")
	val member: Boolean? = null,

	@JsonFieldName("program")
	val program: Program? = null,

	@JsonFieldName("grade")
	val grade: Grade? = null,

	@JsonFieldName("timetable_schedule")
	val timetableSchedule: List<TimetableSchedule?>? = null,

	@JsonFieldName("terms")
	val terms: List<Term?>? = null,

	@JsonFieldName("lock_discussions")
	val lockDiscussions: Boolean = false
)
