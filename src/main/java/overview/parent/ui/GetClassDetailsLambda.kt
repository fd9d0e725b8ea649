/*
 * Builds the class overview state from a class response. It works out the term list and the chosen
 * term, a subject label, the term average, and a ClassDetailsEntity with teachers, start and end
 * terms and timetable. All of this is written to the state in a single copy.
 */
package overview.parent.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTeacher
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTimetable
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.util.extension.parseDate
import org.threeten.bp.format.DateTimeFormatter

internal fun OverviewParentViewModel.getClassDetailsLambda(classResponse: GetClassResponse) {
    val markTerm = classResponse.termAverage?.mark.orEmpty()
    val student = classResponse.termAverage?.score.orEmpty()
    val sortedList = classResponse.terms?.filterNotNull().orEmpty()
    val pickCurrentTerm = utils.pickCurrentTerm(sortedList, resourceManager)
    // A term the user already chose is kept, and only when none is set does the computed current
    // term become the choice.
    val firstOrNull = state.chosenTerm ?: pickCurrentTerm
    // A non-empty core subjects list labels the class with the specialist resource. Otherwise the
    // label is the group name, or empty.
    val uiData = when (!classResponse.coreSubjects.isNullOrEmpty()) {
        true -> StringUiData.Resource(R.string.specialist_class)
        else -> StringUiData.Value(
            classResponse.coreSubjectGroup?.name.orEmpty()
        )
    }
    // The entry whose id matches the current term is swapped for the picked instance itself. If no
    // current term was picked, entries with a null id match null and are dropped by filterNotNull.
    val list = sortedList.map {
        when {
            it.id == pickCurrentTerm?.id -> pickCurrentTerm
            else -> it
        }
    }.filterNotNull()
    // A single core subject takes precedence, and the core subjects list is used only when that
    // field is null.
    val coreSubjectList = listOfNotNull(classResponse.coreSubject)
        .ifEmpty { classResponse.coreSubjects.orEmpty().filterNotNull() }
    // The class's one subject group, none when the response has no group.
    val list2 = listOfNotNull(classResponse.coreSubjectGroup)
    val label = classResponse.name
    val detailsTeacher2 = classResponse.description
    val immutableList = classResponse.teachers.orEmpty().filterNotNull()
        .map {
            ClassDetailsTeacher(
                name = it.fullName,
                initials = it.initials,
                email = it.email,
                role = it.role,
                imageUrl = it.photoUrl
            )
        }
    // The result reads "start - end: name" in month-year form. It is empty only when all three
    // parts are blank, so a missing name still leaves the separators, for example a trailing ": ".
    // A null start term also gives an empty string.
    val detailsTeacher = classResponse.startTerm?.let {
        val formatDateReadableLong =
            formatDate(it.startsOn, DateFormats.dateFormatterMonthYear)
        val formatDateReadableLong2 =
            formatDate(it.endsOn, DateFormats.dateFormatterMonthYear)
        val name = it.name.orEmpty()

        when {
            formatDateReadableLong.isBlank() &&
                    formatDateReadableLong2.isBlank() &&
                    name.isBlank() -> ""

            else -> "$formatDateReadableLong - $formatDateReadableLong2: $name"
        }
    }.orEmpty()
    // The end term is formatted with the same rule as the start term.
    val detailsTeacher10 = classResponse.endTerm?.let {
        val formatDateReadableLong =
            formatDate(it.startsOn, DateFormats.dateFormatterMonthYear)
        val formatDateReadableLong2 =
            formatDate(it.endsOn, DateFormats.dateFormatterMonthYear)
        val name = it.name.orEmpty()
        when {
            formatDateReadableLong.isBlank() &&
                    formatDateReadableLong2.isBlank() &&
                    name.isBlank() -> ""

            else -> "$formatDateReadableLong - $formatDateReadableLong2: $name"
        }
    }.orEmpty()

    val newClassEntity = ClassDetailsEntity(
        name = label,
        description = detailsTeacher2,
        startTerm = detailsTeacher.orEmpty(),
        endTerm = detailsTeacher10,
        coreSubjectGroupList = list2,
        coreSubjectList = coreSubjectList,
        classTeachers =  immutableList,
        timetable = classResponse.timetableSchedule?.map {
            ClassDetailsTimetable(
                period = it?.periods,
                rotationDay = it?.rotationDay
            )
        } ?: emptyList()
    )
    setState(state.copy(
        termList = list,
        chosenTerm = firstOrNull,
        className = classResponse.name.orEmpty(),
        coverImageUrl = classResponse.coverUrl.orEmpty(),
        classIcon = classResponse.icon.orEmpty(),
        subject = uiData,
        termAverageScore = student,
        termAverageMark = markTerm,
        classDetails = newClassEntity
    ))
}

/** A server date in [formatter]'s form; empty when the date is missing or unparseable. */
private fun formatDate(date: String?, formatter: DateTimeFormatter): String =
    date.parseDate()?.let(formatter::format).orEmpty()
