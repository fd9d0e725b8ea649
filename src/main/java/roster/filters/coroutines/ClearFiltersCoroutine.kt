/*
 * Resets the roster filter state kept in the view model. It clears the selected programme, turns
 * select-all off, checks every program and course checkbox and empties the course options.
 */
package roster.filters.coroutines

import co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel

class ClearFiltersCoroutine(
    private val viewModel: ClassFilterRosterViewModel
) {
    suspend fun invoke() {
        // reset all filters to their defaults
        viewModel.selectedProgram.value = null
        viewModel.selectAllState.value = false

        viewModel.checkBoxes.forEach { (program, course) ->
            program.isChecked = true
            course.isChecked = true
        }

        viewModel.courseOptionsState.value = emptyList()
    }
}
