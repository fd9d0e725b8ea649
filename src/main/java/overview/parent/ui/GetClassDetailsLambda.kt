package overview.parent.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTeacher
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTimetable
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse
import app.ui2.DateFormats
import extensions.HexColorParser
import utils.ComposeUtils

/**
 * Maps a class response onto the overview state. A term the user already chose takes priority over
 * the one picked as current.
 */
internal fun OverviewParentViewModel.getClassDetailsLambda(classResponse: GetClassResponse) {
    val markTerm = classResponse.termAverage?.mark.orEmpty()
    val student = classResponse.termAverage?.score.orEmpty()
    val sortedList = classResponse.terms?.filterNotNull().orEmpty()
    val pickCurrentTerm = utils.pickCurrentTerm(sortedList, resourceManager)
    val firstOrNull = state.chosenTerm ?: pickCurrentTerm
    val uiData = when (!classResponse.coreSubjects.isNullOrEmpty()) {
        true -> StringUiData.Resource(R.string.specialist_class)
        else -> StringUiData.Value(
            classResponse.coreSubject?.subjectGroup?.name.orEmpty()
        )
    }
    // The picked current term replaces its matching entry by id, so the list and the default
    // selection hold the same object.
    val list = sortedList.map {
        when {
            it.id == pickCurrentTerm?.id -> pickCurrentTerm
            else -> it
        }
    }.filterNotNull()
    // A single coreSubject wins; the coreSubjects list is used only when coreSubject is null.
    val coreSubjectList = listOfNotNull(classResponse.coreSubject)
        .ifEmpty { classResponse.coreSubjects.orEmpty() }
    // Subject groups are deduplicated by id before nulls are dropped, so all null groups collapse
    // into one null key that is then removed.
    val list2 = coreSubjectList
        .map { it.subjectGroup }
        .distinctBy { it?.id }
        .filterNotNull()
    val label = classResponse.name
    val detailsTeacher2 = classResponse.description
    val immutableList = ComposeUtils.prepareTeachers(classResponse.teachers.orEmpty())
        .map {
            ClassDetailsTeacher(
                fullName = it.fullName,
                initials = it.initials,
                email = it.email,
                role = it.role,
                photoUrl = it.photoUrl
            )
        }
    // Shows as "start - end: name". It is empty only when both dates and the name are blank, so a
    // partial term can show as " - : name".
    val detailsTeacher = classResponse.startTerm?.let {
        val formatDateReadableLong =
            HexColorParser.formatDate(it.startsOn, DateFormats.monthDashYearFormatter)
        val formatDateReadableLong2 =
            HexColorParser.formatDate(it.endsOn, DateFormats.monthDashYearFormatter)
        val name = it.name.orEmpty()

        when {
            formatDateReadableLong.isBlank() &&
                    formatDateReadableLong2.isBlank() &&
                    name.isBlank() -> ""

            else -> "$formatDateReadableLong - $formatDateReadableLong2: $name"
        }
    }.orEmpty()
    // Same formatting as the start term, applied to the end term.
    val detailsTeacher10 = classResponse.endTerm?.let {
        val formatDateReadableLong =
            HexColorParser.formatDate(it.startsOn, DateFormats.monthDashYearFormatter)
        val formatDateReadableLong2 =
            HexColorParser.formatDate(it.endsOn, DateFormats.monthDashYearFormatter)
        val name = it.name.orEmpty()
        when {
            formatDateReadableLong.isBlank() &&
                    formatDateReadableLong2.isBlank() &&
                    name.isBlank() -> ""

            else -> "$formatDateReadableLong - $formatDateReadableLong2: $name"
        }
    }.orEmpty()

    val newClassEntity = ClassDetailsEntity(
        label = label,
        detailsTeacher2 = detailsTeacher2,
        timeSpan = detailsTeacher.orEmpty(),
        endDetailsTeacher = detailsTeacher10,
        subjectGroupList = list2,
        coreSubjectList = coreSubjectList,
        detailsTeacher =  immutableList,
        timetables = classResponse.timetableSchedule?.map {
            // A null schedule entry still yields a timetable, with null periods and rotation days.
            ClassDetailsTimetable(
                periods = it?.periods,
                rotationDays = it?.rotationDay
            )
        } ?: emptyList()
    )
    setState(state.copy(
        terms = list,
        chosenTerm = firstOrNull,
        className = classResponse.name.orEmpty(),
        teacherName = classResponse.teacherName.orEmpty(),
        classCode = classResponse.icon.orEmpty(),
        coreSubjectUiData = uiData,
        grade = student,
        gradePercentage = markTerm,
        classEntity = newClassEntity
    ))
}
