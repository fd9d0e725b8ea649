/*
 * Fetches one page of tasks and merges it into the roster state: it stores the total page count
 * from meta, builds the new item list and marks loading as finished.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel
import kotlinx.coroutines.CoroutineScope
import resulthandling.onResult

class LoadItemsSuspendLambda(
    private val tasksRosterViewModel: TasksRosterViewModel,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = tasksRosterViewModel.fetchTasksPage(page)
        // isLastPage is true only when the fetched page has no items, so a short but non-empty
        // final page still leaves paging open; totalPages keeps its old value when meta is null.
        tasksRosterViewModel.onResult(
            data = result,
            error = null,
            onSuccess = { (data, meta) ->
                val noMoreData = data.isEmpty()
                meta?.let { meta ->
                    tasksRosterViewModel.pagingHelper.pageInfo.totalPages = meta.totalPages
                }

                // The first page replaces the list, later pages are appended
                val items = mutableListOf<TaskItem>()
                if (page != 1) {
                    // Example: with 20 items shown, page 2 returning 10 gives a list of 30, while
                    // page 1 returning 10 gives a list of 10.
                    items.addAll(tasksRosterViewModel.getState().itemList)
                }
                items.addAll(data)
                tasksRosterViewModel.setState(
                    tasksRosterViewModel.getState().copy(
                        itemList = items,
                        isLastPage = noMoreData,
                        isLoading = false
                    )
                )
            }
        )
    }
}
