/*
 * Screen state for the tasks roster, which by default is in upcoming mode with no items and the
 * empty state shown.
 */
package zensanor

import app.base.UiState
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterUiState
import kotlinx.collections.immutable.toImmutableList
import obvato.TaskFilter

data class TasksRosterUiState(
    val iconDown: Boolean = true,
    val taskMode: TaskFilter = TaskFilter.UPCOMING,
    val spinnerList: List<TaskFilter> = listOf(
        TaskFilter.UPCOMING,
        TaskFilter.COMPLETED
    ),
    val filterState: ObvaToFilterUiState = ObvaToFilterUiState(),
    val globalLoading: Boolean = false,
    val emptyState: Boolean = true,
    val searchEmptyState: Boolean = false,
    val loading: Boolean = false,
    val itemList: List<TaskItem> = emptyList(),
    val linkItems: List<ActionItemResponse> = emptyList(),
    val actionItems: List<ActionItemResponse> = emptyList()
) : UiState {

    /**
     * Built once when the state is constructed, so a copy with a new itemList gets its own
     * immutable list rather than one recomputed on each access.
     */
    val itemListState = itemList.toImmutableList()
}
