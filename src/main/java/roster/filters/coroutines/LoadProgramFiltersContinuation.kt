/*
 * Loads grade and subject-group options for the selected program into the view model, holding the
 * loading flag on while it works.
 */
package roster.filters.coroutines

import co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel

class LoadProgramFiltersContinuation(
    private val viewModel: ClassFilterRosterViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.setLoading(true)
        // A missing program or program code clears loading and fetches nothing.
        val program = viewModel.selectedProgram.value ?: run {
            viewModel.setLoading(false)
            return
        }
        val programCode = program.code ?: run {
            viewModel.setLoading(false)
            return
        }
        viewModel.schoolRepository.getGrades(programCode).doOnSuccess {
            viewModel.gradeOptionsState.value = it
        }
        viewModel.schoolRepository.getSubjectGroups(programCode).doOnSuccess {
            viewModel.sectionOptionsState.value = it
        }
        // Loading is cleared once both calls have returned.
        viewModel.setLoading(false)
    }
}
