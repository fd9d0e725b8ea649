/*
 * Decides, when invoked in a coroutine, whether to recheck one selected task or to refresh the
 * total task count.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckItemSuspendLambda(private val data: TasksRosterViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val taskId = data.selectedIndex
        // The task is refetched only when both selectedIndex and removalIndex are set; on success
        // checkForEditing gets the id and stored index, and on failure checkForDeleting gets the
        // error and the same index.
        if (taskId != null && data.removalIndex != null) {
            val index = data.removalIndex ?: return
            data.tasksRepository.getTask(data.roleName, data.unionName, data.unionId4, taskId)
                .doOnSuccess {
                    data.checkForEditing(taskId, index)
                }
                .doOnFailure { error, _ ->
                    data.checkForDeleting(error, index)
                }
        } else if (data.focusedIndex != -1) {
            data.coroutineScope.launch(
                block = GetTotalTaskQuantitySuspendLambda(data, TotalTaskQuantityCallback(data))
            )
        }
    }
}
