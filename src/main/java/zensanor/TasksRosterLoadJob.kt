/*
 * Loads overview info for the roster's role and union and stores its terms as the filter state's
 * termList. run casts dataRepository to OverviewRepositoryProvider, so any other repository type
 * throws ClassCastException. On success, the collector copies the state, replacing only termList,
 * and null terms become an empty list.
 */
package zensanor

import app.overview.data.OverviewRepositoryProvider
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel
import kotlinx.coroutines.flow.FlowCollector

class TasksRosterLoadJob(private val viewModel: TasksRosterViewModel) {

    class TasksRosterOverviewCollector(private val viewModel: TasksRosterViewModel) :
        FlowCollector<OverviewInfo> {

        override suspend fun emit(value: OverviewInfo) {
            val filterState = viewModel.getState().filterState
            viewModel.setState(
                viewModel.getState().copy(
                    filterState = filterState.copy(
                        termList = value.terms.orEmpty()
                    )
                )
            )
        }
    }

    suspend fun run() {
        (viewModel.dataRepository as OverviewRepositoryProvider).getInfo(
            currentRoleName = viewModel.roleName,
            unionName = viewModel.unionName,
            unionId4 = viewModel.unionId4
        ).doOnSuccess {
            TasksRosterOverviewCollector(viewModel).emit(it)
        }
    }
}
