package school.mapping

import co.quarira.mobilemanagebac.school.data.response.GradeResponse
import co.quarira.mobilemanagebac.school.data.response.ProgramResponse
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

/**
 * Maps school reference responses to domain models; missing strings become "", missing numbers 0
 * and a missing grade list an empty one.
 */
fun List<ProgramResponse>.toPrograms(): List<Program> = map {
    // Grades are mapped too, so a program always carries a list, empty when none came.
    Program(
        uid = it.uid.orEmpty(),
        code = it.code.orEmpty(),
        name = it.name.orEmpty(),
        shortName = it.shortName.orEmpty(),
        icon = it.icon.orEmpty(),
        color = it.color.orEmpty(),
        gradeList = it.grades.orEmpty().toGrades()
    )
}

/**
 * Missing values become defaults, so a grade with uid 0 or grade 0 may be one that had none.
 */
fun List<GradeResponse>.toGrades(): List<Grade> = map {
    Grade(
        uid = it.uid ?: 0L,
        grade = it.grade ?: 0,
        name = it.name.orEmpty()
    )
}
