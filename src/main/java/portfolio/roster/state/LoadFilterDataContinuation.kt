/*
 * Loads grade and class filter data at the same time in the given scope and waits for both. It
 * then refreshes the filter summary, clears filterLoading and stores the selected-grades and
 * selected-classes texts.
 */
package portfolio.roster.state

import co.quarira.mobilemanagebac.portfolio.roster.viewModel.PortfolioRosterViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadFilterDataContinuation constructor(
    private val viewModel: PortfolioRosterViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.state = viewModel.state.copy(filterLoading = true)

        val gradesJob = scope.launch {
            viewModel.loadGradesForFiltering()
        }
        val classesJob = scope.launch {
            viewModel.loadClassesForFiltering()
        }

        // Joining both jobs makes the summary and texts below run only after both loads have
        // ended, whichever one finishes first.
        gradesJob.join()
        classesJob.join()

        viewModel.updateFilterSummary()

        viewModel.state = viewModel.state.copy(
            filterLoading = false,
            filterSelectedClassesText = viewModel.selectedClassesText(),
            filterSelectedGradesText = viewModel.selectedGradesText()
        )
    }
}
