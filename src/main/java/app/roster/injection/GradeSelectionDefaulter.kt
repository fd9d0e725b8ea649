package app.roster.injection

import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.school.domain.model.Program

/**
 * Selects the first available grade by default when the list arrives
 * and no grade has been chosen yet.
 */
class GradeSelectionDefaulter(
    private val fragment: ClassFilterRosterFragment
) {
    suspend fun selectDefault(grades: List<Program>) {
        // Only the first arrival fills an empty selection; a grade already chosen is never
        // overwritten, and an empty list changes nothing.
        if (grades.isNotEmpty() && fragment.viewModel.selectedProgram.value == null) {
            fragment.viewModel.selectProgram(0)
        }
    }
}
