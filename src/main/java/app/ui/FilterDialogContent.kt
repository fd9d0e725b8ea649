/*
 * Shows the programme and grade dialog for the given programs. showAll is passed as showDialog,
 * and onDismiss as onBeldaRenWithGradesDialogDismiss. The title, enabled, selectable and both
 * nullable select callbacks are passed on unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

@Composable
fun FilterDialogContent(
    showAll: Boolean,
    title: String,
    enabled: Boolean,
    selectable: Boolean,
    programs: List<Program>,
    onGradeSelect: ((Grade, Program) -> Unit)?,
    onProgramSelect: ((Program) -> Unit)?,
    onDismiss: () -> Unit
) {
    ProgrammeGradesDialog(
        title = title,
        programmeWithGradesList = programs,
        onBeldaRenWithGradesDialogDismiss = onDismiss,
        onProgramSelect = onProgramSelect,
        onGradeSelect = onGradeSelect,
        showDialog = showAll,
        enabled = enabled,
        selectable = selectable
    )
}
