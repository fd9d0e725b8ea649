package co.quarira.mobilemanagebac.roster.classes.data.response

import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubject
import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubjectGroup
import com.google.gson.annotations.SerializedName

/**
 * Response model for a single class, mapped field by field from snake_case JSON keys through
 * SerializedName. Every property is nullable and defaults to null, so a key that is absent or null
 * in the payload leaves the field null instead of failing the parse. Callers must handle null for
 * each field, and lists may also hold null elements. Renaming a Kotlin property is safe, but
 * changing the annotation string breaks the mapping.
 */
data class GetClassResponse(

    @SerializedName("available_icts")
    val availableIcts: List<Any?>? = null,

    @SerializedName("hl")
    val hl: Boolean? = null,

    @SerializedName("core_subject")
    val coreSubject: CoreSubject? = null,

    @SerializedName("core_subjects")
    val coreSubjects: List<CoreSubject?>? = null,

    @SerializedName("core_subject_group")
    val coreSubjectGroup: CoreSubjectGroup? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("students_count")
    val studentsCount: Int? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("end_term")
    val endTerm: TermItem? = null,

    @SerializedName("program")
    val program: Program? = null,

    @SerializedName("start_term")
    val startTerm: TermItem? = null,

    @SerializedName("terms")
    val terms: List<TermItem?>? = null,

    @SerializedName("teachers")
    val teachers: List<TeachersItem?>? = null,

    @SerializedName("member")
    val member: Boolean? = null,

    @SerializedName("sl")
    val sl: Boolean? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("locked")
    val locked: Boolean? = null,

    @SerializedName("tasks_count")
    val tasksCount: Int? = null,

    @SerializedName("phases")
    val phases: List<String?>? = null,

    @SerializedName("units_count")
    val unitsCount: Int? = null,

    @SerializedName("cover_url")
    val coverUrl: String? = null,

    @SerializedName("timetable_schedule")
    val timetableSchedule: List<TimetableScheduleItem?>? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("uniq_id")
    val uniqId: String? = null,

    @SerializedName("grade")
    val grade: Grade? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("term_average")
    val termAverage: TermAverage? = null
)
