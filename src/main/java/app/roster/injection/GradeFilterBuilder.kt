/*
 * Rebuilds the grade section of the roster filter screen from a grade list. It clears the
 * container, hides it when the list is empty, and otherwise adds one titled filter view whose
 * entries carry each grade's name and integer uid. The view model's loading flag is set while the
 * view is built.
 */
package app.roster.injection

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.school.domain.model.Grade
import roster.filter.AppliedRosterFilters

/**
 * Builds the grade filter section with checkboxes.
 * Consumes ViewModel state and view propertys – no domain logic.
 */
class GradeFilterBuilder(
    private val fragment: ClassFilterRosterFragment,
    private val filterState: AppliedRosterFilters
) {
    suspend fun build(grades: List<Grade>) {
        fragment.binding.llGrades.removeAllViews()
        fragment.binding.llGrades.setVisible(grades.isNotEmpty())
        if (grades.isEmpty()) return

        fragment.viewModel.setLoading(true)
        // An entry is checked if a checked box with the same id already exists, if the applied ids
        // contain it, or if no grade ids were applied at all; for example, null ids leave uid 7
        // checked.
        fragment.binding.llGrades.addView(
            fragment.createFilterView(
                fragment.getString(R.string.grades),
                grades.map { grade ->
                    val isChecked = fragment.viewModel.checkBoxes.entries
                        .firstOrNull { it.key.id == grade.uid.toInt() }
                        ?.key?.isChecked == true ||
                            (filterState.selectedGradesIds?.contains(grade.uid.toInt()) ?: true)
                    FilterEntity(grade.name, isChecked, id = grade.uid.toInt())
                }.toHashSet(),
                fragment.requireContext()
            )
        )
        fragment.viewModel.setLoading(false)
    }
}
