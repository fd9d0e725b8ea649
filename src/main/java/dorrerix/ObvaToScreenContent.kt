/*
 * Shows a paged task list in which a tap on a row opens that task, with a date block at the start
 * of each row and task actions at its end. Paging asks the callbacks for more items by reporting
 * the current last index, which is -1 when the list is empty. When there is nothing to show, the
 * empty-state text depends on the task filter, and head teachers also get an add-task button. A
 * missing task name falls back to an empty title, and a missing date omits both the date block and
 * the subtitle.
 */
package dorrerix

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.ui.ObvaToCallbacks
import kotlinx.collections.immutable.toPersistentList
import app.ui.components.DateTimeDisplay
import app.ui.components.LabelledItemRow
import app.ui.components.LazyColumnPagingFaria
import obvato.TaskFilter
import zensanor.TasksRosterUiState

@Composable
internal fun ObvaToScreenContent(
    state: TasksRosterUiState,
    callbacks: ObvaToCallbacks,
    isHeadTeacher: Boolean,
) {
    // The empty state shows once no page is loading and the list is empty.
    LazyColumnPagingFaria(
        items = state.itemListState,
        onFetchNextItems = { callbacks.onScrollList(state.itemList.lastIndex) },
        paginationLoading = state.globalLoading,
        emptyIcon = painterResource(R.drawable.vector_empty_tasks),
        emptyTitle = stringResource(R.string.nothing_planned),
        emptySubtitle = state.taskMode.let {
            // Only UPCOMING picks the upcoming-tasks message; every other filter value falls back
            // to the completed-tasks message.
            if (it == TaskFilter.UPCOMING) stringResource(R.string.there_are_no_upcoming_tasks)
            else stringResource(R.string.there_are_no_completed_tasks)
        },
        emptyContent = {
            if (isHeadTeacher) {
                // When isHeadTeacher is false, this block emits nothing, so the empty state then
                // has no action.
                ObvaToActionButton(
                    onClick = callbacks.onAddNewTaskClick,
                )
            }
        },
        itemContent = { taskItem, index ->
            // The row is itself a clickable card, so a tap anywhere on it opens the task.
            LabelledItemRow(
                item = taskItem,
                onItemClick = { callbacks.onItemClick(taskItem, index) },
                startContent = {
                    taskItem.dateTimeHolder?.let { DateTimeDisplay(dateTimeHolder = it) }
                },
                endContent = {
                    TaskItemContent(taskItem, callbacks.onTaskActionClick, index)
                },
                title = taskItem.name ?: "",
                subtitle = taskItem.dateTimeHolder?.dayOfWeekAndTime,
                icon = painterResource(R.drawable.vector_clock_line),
                labelItems = taskItem.labelList?.let { it.toPersistentList() },
            )
        },
    )
}
