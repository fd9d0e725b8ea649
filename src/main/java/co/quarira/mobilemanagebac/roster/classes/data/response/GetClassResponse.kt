package co.quarira.mobilemanagebac.roster.classes.data.response

import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubject
import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubjectGroup
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Response model for a single class, mapped field by field from snake_case JSON keys through
 * JsonFieldName. Every property is nullable and defaults to null, so a key that is absent or null
 * in the payload leaves the field null instead of failing the parse. Callers must handle null for
 * each field, and lists may also hold null elements. Renaming a Kotlin property is safe, but
 * changing the annotation string breaks the mapping.
 */
data class GetClassResponse(

    @JsonFieldName("available_icts")
    val availableIcts: List<Any?>? = null,

    @JsonFieldName("hl")
    val hl: Boolean? = null,

    @JsonFieldName("core_subject")
    val coreSubject: CoreSubject? = null,

    @JsonFieldName("core_subjects")
    val coreSubjects: List<CoreSubject?>? = null,

    @JsonFieldName("core_subject_group")
    val coreSubjectGroup: CoreSubjectGroup? = null,

    @JsonFieldName("icon")
    val icon: String? = null,

    @JsonFieldName("students_count")
    val studentsCount: Int? = null,

    @JsonFieldName("description")
    val description: String? = null,

    @JsonFieldName("end_term")
    val endTerm: TermItem? = null,

    @JsonFieldName("program")
    val program: Program? = null,

    @JsonFieldName("start_term")
    val startTerm: TermItem? = null,

    @JsonFieldName("terms")
    val terms: List<TermItem?>? = null,

    @JsonFieldName("teachers")
    val teachers: List<TeachersItem?>? = null,

    @JsonFieldName("member")
    val member: Boolean? = null,

    @JsonFieldName("sl")
    val sl: Boolean? = null,

    @JsonFieldName("id")
    val id: Int? = null,

    @JsonFieldName("locked")
    val locked: Boolean? = null,

    @JsonFieldName("tasks_count")
    val tasksCount: Int? = null,

    @JsonFieldName("phases")
    val phases: List<String?>? = null,

    @JsonFieldName("units_count")
    val unitsCount: Int? = null,

    @JsonFieldName("cover_url")
    val coverUrl: String? = null,

    @JsonFieldName("timetable_schedule")
    val timetableSchedule: List<TimetableScheduleItem?>? = null,

    @JsonFieldName("url")
    val url: String? = null,

    @JsonFieldName("uniq_id")
    val uniqId: String? = null,

    @JsonFieldName("grade")
    val grade: Grade? = null,

    @JsonFieldName("name")
    val name: String? = null,

    @JsonFieldName("term_average")
    val termAverage: TermAverage? = null
)
