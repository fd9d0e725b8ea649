/*
 * Builds one filter section per loaded program, listing that program's grades. Each grade is
 * marked as selected when its uid is in the view model's current selection. The finished sections
 * are written back into the view model's state.
 */
package portfolio.roster.state

import co.quarira.mobilemanagebac.composables.filter.FilterItem
import co.quarira.mobilemanagebac.composables.filter.FilterSectionItem
import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel
import co.quarira.mobilemanagebac.school.domain.model.Program

class GradeFilterLoader(private val viewModel: PortfolioRosterViewModel) {
    operator fun invoke(loadedPrograms: List<Program>) {
        val selectedGradeUids = viewModel.selectedGradeUids()
        val filterSections = loadedPrograms.map { program ->
            val filterItems = program.gradeList.map { grade ->
                FilterItem(
                    grade.uid.toString(),
                    grade.name,
                    grade,
                    null,
                ).apply {
                    selected = grade.uid in selectedGradeUids
                }
            }
            // A program with no grades counts as all selected, because 0 == 0. That makes its
            // selectAllState false. With 2 of 3 grades selected, allSelected is false, so
            // select-all stays on.
            val allSelected = filterItems.count { it.selected } == filterItems.size
            FilterSectionItem(
                section = program,
                sectionUid = program.uid,
                sectionTitle = program.name,
                listOfItems = filterItems,
                sectionIcon = program.icon,
            ).apply {
                // "Select all" stays available unless every grade of the program is selected
                selectAllState = allSelected.not()
            }
        }
        // copy replaces only filterSections and keeps every other state field as it is.
        viewModel.state = viewModel.state.copy(filterSections = filterSections)
    }
}
