/*
 * Records the current time in LastCheckedStore, fetches the first tasks page and hands its
 * reported total count to the callback.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.ZonedDateTime
import resulthandling.onResult
import timestamps.LastCheckedStore

class GetTotalTaskQuantitySuspendLambda(
    private val tasksRosterViewModel: TasksRosterViewModel,
    private val data: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LastCheckedStore.getInstance().setLastChecked(ZonedDateTime.now())
        val result = tasksRosterViewModel.fetchTasksPage(1)
        // Only the meta part of the result is used, and a missing meta passes 0 as the total.
        tasksRosterViewModel.onResult(
            data = result,
            error = null,
            onSuccess = { (_, meta) ->
                data.invoke(meta?.totalCount ?: 0)
            }
        )
    }
}
