package app.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program
import androidx.compose.foundation.layout.ColumnScope

@Composable
fun ColumnScope.ModalFilterSheetContent(
    programs: List<Program>,
    enabled: Boolean,
    selectable: Boolean,
    onGradeSelect: ((Grade, Program) -> Unit)?,
    onProgramSelect: ((Program) -> Unit)?
) {
    // selectable is passed on as checked; ColumnScope is taken only as the receiver and is not
    // used.
    ProgrammeGradesList(
        programs = programs,
        enabled = enabled,
        checked = selectable,
        onGradeSelect = onGradeSelect,
        onProgramSelect = onProgramSelect
    )
}
