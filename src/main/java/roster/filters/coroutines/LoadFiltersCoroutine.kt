/*
 * Loads teacher and programme options through the view model's school repository. It then
 * re-applies filters saved in savedStateHandle under "ROSTER_FILTERS". Each result is handled only
 * on success. Loading is set on before both requests and off after them.
 */
package roster.filters.coroutines

import co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel
import roster.filter.AppliedRosterFilters

class LoadFiltersCoroutine(
    private val viewModel: ClassFilterRosterViewModel
) {
    suspend fun invoke() {
        viewModel.setLoading(true)

        // ---- Teachers (groups)
        viewModel.schoolRepository.getTeachers()
            .doOnSuccess { teachers ->
                viewModel.groupOptionsState.value = teachers

                // Re-apply previously selected teachers
                val saved = viewModel.savedStateHandle
                    ?.get<AppliedRosterFilters>("ROSTER_FILTERS")

                // If we have previously selected teachers
                val savedTeachers = saved?.selectedTeacherIds
                // Runs only when at least one teacher id was saved. The course options become the
                // loaded teachers with a saved id, so saved ids [2, 5] keep teachers 2 and 5.
                if (!savedTeachers.isNullOrEmpty()) {
                    viewModel.courseOptionsState.value = viewModel.groupOptionsState.value
                        .filter { it.id in savedTeachers }
                }
            }

        // ---- Programmes (options for the selector) + preselect saved
        viewModel.schoolRepository.getPrograms()
            .doOnSuccess { options ->
                viewModel.teacherOptionsState.value = options

                // If we have a saved programme code, select it now and continue
                val saved = viewModel.savedStateHandle
                    ?.get<AppliedRosterFilters>("ROSTER_FILTERS")
                val code = saved?.programmeCode
                if (code != null) {
                    // find gives null when no loaded option has the saved code. That null is still
                    // stored as the selected programme, and the continuation still launches.
                    val selected = viewModel.teacherOptionsState.value.find { it.code == code }
                    viewModel.selectedProgram.value = selected
                    viewModel.launchSafely { LoadProgramFiltersContinuation(viewModel)() }
                }
            }

        viewModel.setLoading(false)
    }
}
