/*
 * Lists programmes and their grades for a filter sheet. showAll is passed on as enabled and
 * showGrades as checked. The select callbacks are nullable and are passed on unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

@Composable
fun ProgramFilterSheetContent(
    programs: List<Program>,
    showAll: Boolean,
    showGrades: Boolean,
    onGradeSelect: ((Grade, Program) -> Unit)?,
    onProgramSelect: ((Program) -> Unit)?
) {
    ProgrammeGradesList(
        programs = programs,
        enabled = showAll,
        checked = showGrades,
        onGradeSelect = onGradeSelect,
        onProgramSelect = onProgramSelect
    )
}
